package dorsavia.component.module;

import app.gl.RenderCallback;
import app.gl.VideoDisplay;
import app.util.Preconditions;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

import java.util.List;

/**
 * Builds the VR renderer from the activity, the panel manager and the model list.
 */
public final class ProvideTourViewFactory implements g.d.b {
    public final l.a.a<DorsaViaActivity> activityProvider;
    public final DorsaViaModule module;
    public final l.a.a<List<RenderCallback>> modelsProvider;
    public final l.a.a<VideoDisplay> panelManagerProvider;

    public ProvideTourViewFactory(DorsaViaModule dorsaViaModuleParam, l.a.a<DorsaViaActivity> provider, l.a.a<VideoDisplay> provider2, l.a.a<List<RenderCallback>> provider3) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.panelManagerProvider = provider2;
        this.modelsProvider = provider3;
    }

    @Override
    public Object get() {
        // Each call to get() takes a new model list from its unscoped provider.
        return Preconditions.checkNotNull(this.module.createTourView(this.activityProvider.get(), this.panelManagerProvider.get(), this.modelsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
