/*
 * Supplies a Restartable. get() resolves nine providers and passes them to
 * ServiceModule.provideCoordinator, which builds a ConfigRepository. Several of its input types
 * are also produced by factories in this package: RemoteRefs by ConfigHolderFactory,
 * ClickActionFactory by ClientFactory, Gson by ConfigProviderFactory, ActiveFeatureMatcher by
 * StringSourceFactory and CohortHandler by ManagerFactory. The Restartable it yields is itself an
 * input type for ActionFactory, StoreFactory and SyncFactory.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.config.RemoteRefs;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import app.data.query.LocalizedPath;
import app.data.query.PathRefs;
import app.tour.client.CohortHandler;
import app.drawer.items.ActiveFeatureMatcher;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class PresenterFactory implements Factory {
    public final ServiceModule module;
    public final Provider<RemoteRefs> configProvider;
    public final Provider<PathRefs> clientProvider;
    public final Provider<ClickActionFactory> storeProvider;
    public final Provider<Gson> sessionProvider;
    public final Provider<ActiveFeatureMatcher> stringProvider;
    public final Provider<LocalizedPath> queueProvider;
    public final Provider<RxBus> requestProvider;
    public final Provider<EventTracker> clockProvider;
    public final Provider<CohortHandler> routerProvider;

    public PresenterFactory(ServiceModule serviceModule, Provider<RemoteRefs> configProvider, Provider<PathRefs> clientProvider, Provider<ClickActionFactory> storeProvider, Provider<Gson> sessionProvider, Provider<ActiveFeatureMatcher> stringProvider, Provider<LocalizedPath> queueProvider, Provider<RxBus> requestProvider, Provider<EventTracker> clockProvider, Provider<CohortHandler> routerProvider) {
        this.module = serviceModule;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.stringProvider = stringProvider;
        this.queueProvider = queueProvider;
        this.requestProvider = requestProvider;
        this.clockProvider = clockProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        // Provider field names do not follow the types they yield. clientProvider yields the
        // PathRefs, storeProvider the ClickActionFactory, queueProvider the LocalizedPath,
        // requestProvider the RxBus and clockProvider the EventTracker. Only their positions must
        // match provideCoordinator's parameters.
        Restartable provideCoordinator = this.module.provideCoordinator(this.configProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.sessionProvider.get(), this.stringProvider.get(), this.queueProvider.get(), this.requestProvider.get(), this.clockProvider.get(), this.routerProvider.get());
        Preconditions.checkNotNull(provideCoordinator, "Cannot return null from a non-@Nullable @Provides method");
        return provideCoordinator;
    }
}
