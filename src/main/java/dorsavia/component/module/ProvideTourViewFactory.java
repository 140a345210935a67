/*
 * Builds the VrRenderer from the activity, the display and the model list, all resolved from
 * providers on each get(). The component caches this factory and the display provider, but not the
 * model list provider. Resolving the list here also resolves the cached sphere model, which
 * creates the exo player the first time it is used.
 */
package dorsavia.component.module;

import app.gl.RenderCallback;
import app.gl.VideoDisplay;
import app.util.Preconditions;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

import java.util.List;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvideTourViewFactory implements Factory {
    public final Provider<DorsaViaActivity> activityProvider;
    public final DorsaViaModule module;
    public final Provider<List<RenderCallback>> modelsProvider;
    public final Provider<VideoDisplay> panelManagerProvider;

    public ProvideTourViewFactory(DorsaViaModule dorsaViaModuleParam, Provider<DorsaViaActivity> provider, Provider<VideoDisplay> provider2, Provider<List<RenderCallback>> provider3) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.panelManagerProvider = provider2;
        this.modelsProvider = provider3;
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.createTourView(this.activityProvider.get(), this.panelManagerProvider.get(), this.modelsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
