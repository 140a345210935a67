/*
 * Builds the VrVideoPlayer from seven providers: activity, exo player, cache, sphere model, track
 * selector, handler and the value typed as DefaultBandwidthMeter. get() resolves them in that
 * order and passes them to the module, which reorders them for the VrVideoPlayer constructor. The
 * component caches this factory, so the player, selector and sphere model it receives are the same
 * cached instances used by the tour model and the renderer.
 */
package dorsavia.component.module;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import android.os.Handler;

import app.analytics3.RxBus;
import app.gl.PlayerWrapper;
import app.util.Preconditions;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvideTourPresenterFactory implements Factory {
    public final Provider<DorsaViaActivity> activityProvider;
    public final Provider<RxBus> cacheProvider;
    public final Provider<SimpleExoPlayer> exoPlayerProvider;
    public final DorsaViaModule module;
    /**
     * Supplies the Handler passed to the module as the presenter's handler argument.
     */
    public final Provider<Handler> observableProvider;
    public final Provider<PlayerWrapper> sphereModelProvider;
    public final Provider<DefaultTrackSelector> trackSelectorProvider;
    public final Provider<DefaultBandwidthMeter> trackSelectorInputProvider;
    /**
     * The parameter order must match the component's call: module, then activity, player, cache,
     * sphere model, selector, handler and meter.
     */
    public ProvideTourPresenterFactory(DorsaViaModule dorsaViaModuleParam, Provider<DorsaViaActivity> provider, Provider<SimpleExoPlayer> provider2, Provider<RxBus> provider3, Provider<PlayerWrapper> provider4, Provider<DefaultTrackSelector> provider5, Provider<Handler> provider6, Provider<DefaultBandwidthMeter> provider7) {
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
        return Preconditions.checkNotNull(this.module.createTourPresenter(this.activityProvider.get(), this.exoPlayerProvider.get(), this.cacheProvider.get(), this.sphereModelProvider.get(), this.trackSelectorProvider.get(), this.observableProvider.get(), this.trackSelectorInputProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
