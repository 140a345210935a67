/*
 * Supplies a Gson from ServiceModule.provideBaseSession, which builds a new default Gson on each
 * call. The static provideSession holds the null-checked call so it can be used without a factory
 * instance, and get() delegates to it.
 */
package app.di.factory;

import app.util.Preconditions;

import dagger.internal.Factory;
import com.google.gson.Gson;

public final class ConfigProviderFactory implements Factory {
    public final ServiceModule module;

    public ConfigProviderFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static Gson provideSession(ServiceModule serviceModule) {
        Gson appStorage = serviceModule.provideBaseSession();
        Preconditions.checkNotNull(appStorage, "Cannot return null from a non-@Nullable @Provides method");
        return appStorage;
    }

    @Override
    public Object get() {
        return provideSession(this.module);
    }
}
