/*
 * Produces ClickActionFactory instances through AppModule.provideClient, using an EventTracker, an
 * RxBus and an ActiveFeatureMatcher from its providers. The static provideSyncClient does the work
 * and null-checks the result, so the same construction can run with explicit arguments and no
 * factory instance. get() only resolves the three providers and delegates to it.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.screen.ClickActionFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory {
    public final AppModule module;
    public final Provider<EventTracker> eventProvider;
    public final Provider<RxBus> gatewayProvider;
    public final Provider<ActiveFeatureMatcher> stringProvider;

    public ClientFactory(AppModule appModule, Provider<EventTracker> eventProvider, Provider<RxBus> gatewayProvider, Provider<ActiveFeatureMatcher> stringProvider) {
        this.module = appModule;
        this.eventProvider = eventProvider;
        this.gatewayProvider = gatewayProvider;
        this.stringProvider = stringProvider;
    }

    public static ClickActionFactory provideSyncClient(AppModule appModule, EventTracker eventTracker, RxBus rxBus, ActiveFeatureMatcher stringSource) {
        ClickActionFactory provideClient = appModule.provideClient(eventTracker, rxBus, stringSource);
        Preconditions.checkNotNull(provideClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideClient;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the EventTracker is obtained before the RxBus
        // and the ActiveFeatureMatcher.
        return provideSyncClient(this.module, this.eventProvider.get(), this.gatewayProvider.get(), this.stringProvider.get());
    }
}
