package app.geofence.notify;

import android.content.Context;

import app.sync.ActionDispatcher;
import app.notification.click.NotificationPublisher;

import c.i.f.k_2;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

/**
 * Builds entry and exit handlers that share the same dispatcher, context and publisher; only exit
 * handlers receive the k_2 router.
 */
public class NotificationHandlerFactory {

    public NotificationPublisher store;
    public ActionDispatcher manager;
    public Context context;
    public k_2 intentFactory;

    public NotificationHandlerFactory(final ActionDispatcher manager, final Context context, final NotificationPublisher store,
                                      final k_2 intentFactory) {
        this.store = store;
        this.manager = manager;
        this.context = context;
        this.intentFactory = intentFactory;
    }

    public NotificationHandler createEnteredHandler(final GeofenceNotificationInfo info) {
        return new EnteredHandler(manager, context, store, info);
    }

    public NotificationHandler createExitHandler(final GeofenceNotificationInfo info) {
        return new ExitHandler(manager, context, store, info, intentFactory);
    }

}
