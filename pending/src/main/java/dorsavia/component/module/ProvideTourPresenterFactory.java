package dorsavia.component.module;

import android.os.Handler;

import app.analytics3.RxBus;
import app.gl.PlayerWrapper;
import app.util.Preconditions;

import c.i.b.b.c0;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

/**
 * Builds the VrVideoPlayer from seven providers. The handler provider is stored under the name
 * observableProvider.
 */
public final class ProvideTourPresenterFactory implements g.d.b {
    public final l.a.a<DorsaViaActivity> activityProvider;
    public final l.a.a<RxBus> cacheProvider;
    public final l.a.a<c0> exoPlayerProvider;
    public final DorsaViaModule module;
    public final l.a.a<Handler> observableProvider;
    public final l.a.a<PlayerWrapper> sphereModelProvider;
    public final l.a.a<DefaultTrackSelector> trackSelectorProvider;
    public final l.a.a<c.i.b.b.r0.l_2> trackSelectorInputProvider;
    /**
     * The constructor parameter order differs from the order createTourPresenter takes its
     * arguments. get() rearranges them, so keep the two in step when editing either one.
     */
    public ProvideTourPresenterFactory(DorsaViaModule dorsaViaModuleParam, l.a.a<DorsaViaActivity> provider, l.a.a<c0> provider2, l.a.a<RxBus> provider3, l.a.a<PlayerWrapper> provider4, l.a.a<DefaultTrackSelector> provider5, l.a.a<Handler> provider6, l.a.a<c.i.b.b.r0.l_2> provider7) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.exoPlayerProvider = provider2;
        this.cacheProvider = provider3;
        this.sphereModelProvider = provider4;
        this.trackSelectorProvider = provider5;
        this.observableProvider = provider6;
        this.trackSelectorInputProvider = provider7;
    }

    @Override
    public Object get() {
        // Calls get() on all seven providers in turn. The unwrapped ones (cache, handler, input)
        // are looked up anew each time.
        return Preconditions.checkNotNull(this.module.createTourPresenter(this.activityProvider.get(), this.exoPlayerProvider.get(), this.cacheProvider.get(), this.sphereModelProvider.get(), this.trackSelectorProvider.get(), this.observableProvider.get(), this.trackSelectorInputProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
