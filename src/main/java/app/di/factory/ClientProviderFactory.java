/*
 * Supplies a FirebaseDataCacher by passing a FirebaseDatabase and a LocalizedPath to
 * AuthModule.provideSignInRouter.
 */
package app.di.factory;

import app.data.query.FirebaseDataCacher;
import app.data.query.LocalizedPath;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.firebase.database.FirebaseDatabase;

public final class ClientProviderFactory implements Factory<FirebaseDataCacher> {
    public final AuthModule module;

    public final Provider<FirebaseDatabase> configProvider;

    /**
     * Yields the LocalizedPath, the type ClockFactory produces.
     */
    public final Provider<LocalizedPath> storageProvider;

    public ClientProviderFactory(AuthModule module, Provider<FirebaseDatabase> configProvider, Provider<LocalizedPath> storageProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public FirebaseDataCacher get() {
        // Both providers are queried on every call before the module method runs; the null check
        // covers only the module's result.
        FirebaseDataCacher cacher = module.provideSignInRouter(configProvider.get(), storageProvider.get());
        Preconditions.checkNotNull(cacher, "Cannot return null from a non-@Nullable @Provides method");
        return cacher;
    }
}
