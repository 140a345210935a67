/*
 * Returns a new track selector from the module on each get(); the component wraps this factory in
 * DoubleCheck, so the player and the presenter share one.
 */
package dorsavia.component.module;

import app.util.Preconditions;
import dagger.internal.Factory;

public final class ProvideTrackSelectorFactory implements Factory {
    public final DorsaViaModule module;

    public ProvideTrackSelectorFactory(DorsaViaModule dorsaViaModuleParam) {
        this.module = dorsaViaModuleParam;
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.createTrackSelector(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
