/*
 * Builds the PlayerWrapper that pairs the exo player with the sphere mesh. Each get() resolves the
 * activity, the player and the OBJ loader from their providers, and the module then loads the mesh
 * from assets. The component caches this factory. Because the player provider is cached too, the
 * wrapper and the presenter hold the same player.
 */
package dorsavia.component.module;

import app.mesh.ObjLoader;
import app.util.Preconditions;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvideTourModelFactory implements Factory {
    public final Provider<DorsaViaActivity> activityProvider;
    public final Provider<ObjLoader> assetLoaderProvider;
    public final Provider<SimpleExoPlayer> exoPlayerProvider;
    public final DorsaViaModule module;

    /**
     * The parameter order is activity, player, loader, matching the order in which the component
     * passes its providers.
     */
    public ProvideTourModelFactory(DorsaViaModule dorsaViaModuleParam, Provider<DorsaViaActivity> provider, Provider<SimpleExoPlayer> provider2, Provider<ObjLoader> provider3) {
        this.module = dorsaViaModuleParam;
        this.activityProvider = provider;
        this.exoPlayerProvider = provider2;
        this.assetLoaderProvider = provider3;
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.createSphereModel(this.activityProvider.get(), this.exoPlayerProvider.get(), this.assetLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
