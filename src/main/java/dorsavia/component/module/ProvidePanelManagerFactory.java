/*
 * Returns a new VideoDisplay from the module on each get(); the component wraps this factory in
 * DoubleCheck, so one display serves the renderer.
 */
package dorsavia.component.module;

import app.util.Preconditions;
import dagger.internal.Factory;

public final class ProvidePanelManagerFactory implements Factory {
    public final DorsaViaModule module;

    public ProvidePanelManagerFactory(DorsaViaModule dorsaViaModuleParam) {
        this.module = dorsaViaModuleParam;
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.createPanelManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
