package dorsavia.component.module;

import app.util.Preconditions;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

/**
 * Builds the player from the activity, the track selector and the track selector input. Every
 * dependency is resolved on each get() call.
 */
public final class ProvideExoPlayerFactory implements g.d.b {
    public final l.a.a<DorsaViaActivity> activityProvider;
    public final DorsaViaModule module;
    public final l.a.a<DefaultTrackSelector> trackSelectorProvider;
    public final l.a.a<c.i.b.b.r0.l_2> trackSelectorInputProvider;

    public ProvideExoPlayerFactory(DorsaViaModule dorsaViaModuleParam, l.a.a<DorsaViaActivity> provider, l.a.a<DefaultTrackSelector> provider2, l.a.a<c.i.b.b.r0.l_2> provider3) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.trackSelectorProvider = provider2;
        this.trackSelectorInputProvider = provider3;
    }

    @Override
    public Object get() {
        // The dependencies are resolved in argument order. A failure in an earlier provider stops
        // the creation of the player.
        return Preconditions.checkNotNull(this.module.createExoPlayer(this.activityProvider.get(), this.trackSelectorProvider.get(), this.trackSelectorInputProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
