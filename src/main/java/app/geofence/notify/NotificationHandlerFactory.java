/*
 * Each create call makes a new handler bound to the given info, and callers then run process on
 * it. The Gson is stored under intentFactory and forwarded to ExitHandler, which uses it to
 * serialise the click action.
 */
package app.geofence.notify;

import android.content.Context;

import app.sync.ActionDispatcher;
import app.notification.click.NotificationPublisher;


import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;
import com.google.gson.Gson;

/**
 * Builds entry and exit handlers that share the same dispatcher, context and publisher; only exit
 * handlers receive the Gson router.
 */
public class NotificationHandlerFactory {

    public NotificationPublisher store;
    public ActionDispatcher manager;
    public Context context;
    public Gson intentFactory;

    public NotificationHandlerFactory(final ActionDispatcher manager, final Context context, final NotificationPublisher store,
                                      final Gson intentFactory) {
        this.store = store;
        this.manager = manager;
        this.context = context;
        this.intentFactory = intentFactory;
    }

    /**
     * No handler is cached; every call constructs a new one around the given info.
     */
    public NotificationHandler createEnteredHandler(final GeofenceNotificationInfo info) {
        return new EnteredHandler(manager, context, store, info);
    }

    public NotificationHandler createExitHandler(final GeofenceNotificationInfo info) {
        return new ExitHandler(manager, context, store, info, intentFactory);
    }

}
