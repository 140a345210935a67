/*
 * Builds an ActivityRestarter on demand. Each get() pulls a Restartable and an EventTracker from
 * its providers and hands them to ServiceModule.provideActionHandler, which constructs a new
 * ActivityRestarter. The result passes through a null check before it is returned.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionFactory implements Factory {
    public final ServiceModule module;
    public final Provider<Restartable> handlerProvider;
    public final Provider<EventTracker> eventProvider;

    public ActionFactory(ServiceModule serviceModule, Provider<Restartable> handlerProvider, Provider<EventTracker> eventProvider) {
        this.module = serviceModule;
        this.handlerProvider = handlerProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // The Restartable is resolved before the EventTracker, in the order provideActionHandler's
        // parameters expect.
        ActivityRestarter provideActionHandler = this.module.provideActionHandler(this.handlerProvider.get(), this.eventProvider.get());
        Preconditions.checkNotNull(provideActionHandler, "Cannot return null from a non-@Nullable @Provides method");
        return provideActionHandler;
    }
}
