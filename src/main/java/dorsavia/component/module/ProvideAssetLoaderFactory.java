/*
 * Builds a new ObjLoader from the module on every get(). The component does not wrap this factory
 * in DoubleCheck, so each caller, such as the tour model factory, gets its own loader.
 */
package dorsavia.component.module;

import app.mesh.ObjLoader;
import app.util.Preconditions;
import dagger.internal.Factory;

public final class ProvideAssetLoaderFactory implements Factory {
    public final DorsaViaModule module;

    public ProvideAssetLoaderFactory(DorsaViaModule dorsaViaModuleParam) {
        this.module = dorsaViaModuleParam;
    }

    @Override
    public Object get() {
        return provideAssetLoader(this.module);
    }

    public static ObjLoader provideAssetLoader(DorsaViaModule dorsaViaModuleParam) {
        return Preconditions.checkNotNull(dorsaViaModuleParam.createAssetLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
