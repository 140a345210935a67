/*
 * Supplies a DrawerItemsBuilder. get() resolves five providers, for the ClickActionFactory,
 * EventTracker, MediaUriResolver, ActiveFeatureMatcher and MainApplication. It hands them to
 * ServiceModule.provideSyncController, which constructs a new builder from them in the same order.
 * The result passes through a null check before it is returned.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.screen.ClickActionFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory {
    public final ServiceModule module;
    public final Provider<ClickActionFactory> clientProvider;
    public final Provider<EventTracker> eventProvider;
    public final Provider<MediaUriResolver> gatewayProvider;
    public final Provider<ActiveFeatureMatcher> stringProvider;
    public final Provider<MainApplication> applicationProvider;

    public ControllerFactory(ServiceModule serviceModule, Provider<ClickActionFactory> clientProvider, Provider<EventTracker> eventProvider, Provider<MediaUriResolver> gatewayProvider, Provider<ActiveFeatureMatcher> stringProvider, Provider<MainApplication> applicationProvider) {
        this.module = serviceModule;
        this.clientProvider = clientProvider;
        this.eventProvider = eventProvider;
        this.gatewayProvider = gatewayProvider;
        this.stringProvider = stringProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // All five providers are resolved on every get() call, so any unscoped one contributes a
        // fresh instance to each DrawerItemsBuilder.
        DrawerItemsBuilder provideSyncController = this.module.provideSyncController(this.clientProvider.get(), this.eventProvider.get(), this.gatewayProvider.get(), this.stringProvider.get(), this.applicationProvider.get());
        Preconditions.checkNotNull(provideSyncController, "Cannot return null from a non-@Nullable @Provides method");
        return provideSyncController;
    }
}
