/*
 * Supplies an AuthClient. get() resolves the MainApplication, an OkHttpClient and a Gson and
 * passes them to ServiceModule.provideRequestRouter, which constructs a new AuthClient from them.
 * The OkHttpClient type is the one HttpClientFactory produces, and ManagerFactory takes an
 * AuthClient provider. The result is null-checked before it is returned.
 */
package app.di.factory;

import app.config.AuthClient;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class RouterFactory implements Factory {
    public final ServiceModule module;
    public final Provider<MainApplication> applicationProvider;
    public final Provider<okhttp3.OkHttpClient> httpClientProvider;
    public final Provider<Gson> sessionProvider;

    public RouterFactory(ServiceModule serviceModule, Provider<MainApplication> applicationProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<Gson> sessionProvider) {
        this.module = serviceModule;
        this.applicationProvider = applicationProvider;
        this.httpClientProvider = httpClientProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        AuthClient provideRequestRouter = this.module.provideRequestRouter(this.applicationProvider.get(), this.httpClientProvider.get(), this.sessionProvider.get());
        Preconditions.checkNotNull(provideRequestRouter, "Cannot return null from a non-@Nullable @Provides method");
        return provideRequestRouter;
    }
}
