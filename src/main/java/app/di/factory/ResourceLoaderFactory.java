/*
 * Supplies a JsonParser through ServiceModule.provideResourceLoader, which builds a new parser
 * from the application's Resources and a Gson. ConfigHolderFactory takes a JsonParser provider,
 * and provideConfig uses that parser to read the bundled config. The result is null-checked before
 * it is returned.
 */
package app.di.factory;

import app.util.JsonParser;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class ResourceLoaderFactory implements Factory {
    public final ServiceModule module;
    public final Provider<MainApplication> applicationProvider;
    public final Provider<Gson> sessionProvider;

    public ResourceLoaderFactory(ServiceModule serviceModule, Provider<MainApplication> applicationProvider, Provider<Gson> sessionProvider) {
        this.module = serviceModule;
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        JsonParser provideResourceLoader = this.module.provideResourceLoader(this.applicationProvider.get(), this.sessionProvider.get());
        Preconditions.checkNotNull(provideResourceLoader, "Cannot return null from a non-@Nullable @Provides method");
        return provideResourceLoader;
    }
}
