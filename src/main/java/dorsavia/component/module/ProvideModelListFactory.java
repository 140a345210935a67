/*
 * Builds the renderer's model list from the module around the PlayerWrapper drawn from its
 * provider. get() resolves the wrapper, then calls the static provideModelList, which can also be
 * called directly with a wrapper. Both paths pass the module's result through
 * Preconditions.checkNotNull.
 */
package dorsavia.component.module;

import app.gl.PlayerWrapper;
import app.gl.RenderCallback;
import app.util.Preconditions;

import java.util.List;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvideModelListFactory implements Factory {
    public final DorsaViaModule module;
    public final Provider<PlayerWrapper> playerWrapperProvider;

    public ProvideModelListFactory(DorsaViaModule dorsaViaModuleParam, Provider<PlayerWrapper> provider) {
        this.module = dorsaViaModuleParam;
        this.playerWrapperProvider = provider;
    }

    @Override
    public Object get() {
        return provideModelList(this.module, this.playerWrapperProvider.get());
    }

    public static List<RenderCallback> provideModelList(DorsaViaModule dorsaViaModuleParam, PlayerWrapper playerWrapper) {
        return Preconditions.checkNotNull(dorsaViaModuleParam.createModelList(playerWrapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
