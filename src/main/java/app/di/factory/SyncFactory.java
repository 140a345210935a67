/*
 * Supplies a FirstLaunchClickHandler. get() resolves a Restartable and a ClickActionFactory and
 * passes them to AppModule.provideQueueAdapter, which constructs a new handler from them on each
 * call. The result is null-checked before it is returned.
 */
package app.di.factory;

import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import app.entry.listeners.FirstLaunchClickHandler;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFactory implements Factory {
    public final AppModule module;
    public final Provider<Restartable> handlerProvider;
    public final Provider<ClickActionFactory> gatewayProvider;

    public SyncFactory(AppModule appModule, Provider<Restartable> handlerProvider, Provider<ClickActionFactory> gatewayProvider) {
        this.module = appModule;
        this.handlerProvider = handlerProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        // The Restartable is resolved first, matching provideQueueAdapter's parameter order.
        FirstLaunchClickHandler provideQueueAdapter = this.module.provideQueueAdapter(this.handlerProvider.get(), this.gatewayProvider.get());
        Preconditions.checkNotNull(provideQueueAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return provideQueueAdapter;
    }
}
