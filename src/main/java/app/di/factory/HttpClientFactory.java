/*
 * Supplies an OkHttpClient from AppModule.provideHttpClient, which builds a new client with its
 * logging interceptor on every get() call. The result is null-checked before it is returned.
 */
package app.di.factory;

import app.util.Preconditions;

import dagger.internal.Factory;

public final class HttpClientFactory implements Factory {
    public final AppModule module;

    public HttpClientFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        okhttp3.OkHttpClient provideHttpClient = this.module.provideHttpClient();
        Preconditions.checkNotNull(provideHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideHttpClient;
    }
}
