/*
 * Supplies a ConnectionListener. get() takes the MainApplication from its provider and passes it
 * to CacheModule.provideCache, which builds a new listener around the application context and an
 * empty HashSet. The result is null-checked before it is returned.
 */
package app.di.factory;

import app.geofence.ConnectionListener;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory {
    public final CacheModule module;
    public final Provider<MainApplication> applicationProvider;

    public CacheFactory(CacheModule cacheModule, Provider<MainApplication> applicationProvider) {
        this.module = cacheModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        ConnectionListener provideCache = this.module.provideCache(this.applicationProvider.get());
        Preconditions.checkNotNull(provideCache, "Cannot return null from a non-@Nullable @Provides method");
        return provideCache;
    }
}
