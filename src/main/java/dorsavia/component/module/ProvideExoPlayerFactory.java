/*
 * Creates the exo player from the module, resolving the activity, the track selector and the value
 * typed as DefaultBandwidthMeter from their providers on each get(). The component wraps this
 * factory in DoubleCheck, so this happens once per component. The track selector provider is
 * cached as well, so the player and the tour presenter share one selector.
 */
package dorsavia.component.module;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.util.Preconditions;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvideExoPlayerFactory implements Factory {
    public final Provider<DorsaViaActivity> activityProvider;
    public final DorsaViaModule module;
    public final Provider<DefaultTrackSelector> trackSelectorProvider;
    public final Provider<DefaultBandwidthMeter> trackSelectorInputProvider;

    public ProvideExoPlayerFactory(DorsaViaModule dorsaViaModuleParam, Provider<DorsaViaActivity> provider, Provider<DefaultTrackSelector> provider2, Provider<DefaultBandwidthMeter> provider3) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.trackSelectorProvider = provider2;
        this.trackSelectorInputProvider = provider3;
    }

    @Override
    public Object get() {
        // Providers are resolved left to right (activity, selector, meter) before the module
        // installs the cookie handler and builds the player.
        return Preconditions.checkNotNull(this.module.createExoPlayer(this.activityProvider.get(), this.trackSelectorProvider.get(), this.trackSelectorInputProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
