/*
 * Builds a NotificationHandlerFactory directly rather than through a module method. It combines an
 * ActionDispatcher, a NotificationPublisher and a Gson from its providers with the Context stored
 * on GeofenceModule. The result is null-checked and returned.
 */
package app.di.factory;

import android.content.Context;

import app.geofence.notify.NotificationHandlerFactory;
import app.notification.click.NotificationPublisher;
import app.sync.ActionDispatcher;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class DataSourceFactory implements Factory {
    public final GeofenceModule module;
    public final Provider<ActionDispatcher> dataSourceProvider;
    public final Provider<NotificationPublisher> configProvider;
    public final Provider<Gson> sessionProvider;

    public DataSourceFactory(GeofenceModule geofenceModule, Provider<ActionDispatcher> dataSourceProvider, Provider<NotificationPublisher> configProvider, Provider<Gson> sessionProvider) {
        this.module = geofenceModule;
        this.dataSourceProvider = dataSourceProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        GeofenceModule geofenceModule = this.module;
        ActionDispatcher actionDispatcher = this.dataSourceProvider.get();
        NotificationPublisher notificationPublisher = this.configProvider.get();
        Gson appStorage = this.sessionProvider.get();
        // The context comes from the module's field, not from a provider, so it is whatever
        // GeofenceModule holds when get() runs.
        Context context = geofenceModule.context;
        // The constructor takes the dispatcher, context, publisher and Gson in that order, which
        // differs from the order in which the providers are read.
        NotificationHandlerFactory notificationHandlerFactory = new NotificationHandlerFactory(actionDispatcher, context, notificationPublisher, appStorage);
        Preconditions.checkNotNull(notificationHandlerFactory, "Cannot return null from a non-@Nullable @Provides method");
        return notificationHandlerFactory;
    }
}
