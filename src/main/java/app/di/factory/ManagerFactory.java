/*
 * Supplies a CohortHandler. get() resolves an AuthClient, a Gson and an RxBus from its providers
 * and passes them to ClientModule.provideManager, which constructs a new handler from them. The
 * result is null-checked before it is returned.
 */
package app.di.factory;

import app.analytics3.RxBus;
import app.config.AuthClient;
import app.tour.client.CohortHandler;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class ManagerFactory implements Factory {
    public final ClientModule module;
    public final Provider<AuthClient> routerProvider;
    public final Provider<Gson> sessionProvider;
    public final Provider<RxBus> gatewayProvider;

    public ManagerFactory(ClientModule clientModule, Provider<AuthClient> routerProvider, Provider<Gson> sessionProvider, Provider<RxBus> gatewayProvider) {
        this.module = clientModule;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        // The arguments follow provideManager's parameter order: AuthClient, Gson, RxBus.
        CohortHandler provideManager = this.module.provideManager(this.routerProvider.get(), this.sessionProvider.get(), this.gatewayProvider.get());
        Preconditions.checkNotNull(provideManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideManager;
    }
}
