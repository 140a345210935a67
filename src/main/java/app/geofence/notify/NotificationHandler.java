/*
 * Template for geofence transition handlers. process checks that the info is valid, then runs the
 * subclass's click-action step before its tag step. Invalid info is only logged. The fields are
 * public and set once by the constructor.
 */
package app.geofence.notify;

import android.content.Context;

import app.sync.ActionDispatcher;
import app.notification.click.NotificationPublisher;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

public abstract class NotificationHandler {

    public NotificationPublisher store;
    public GeofenceNotificationInfo info;
    public ActionDispatcher manager;
    public Context context;

    public NotificationHandler(final ActionDispatcher manager, final Context context,
                               final NotificationPublisher store, final GeofenceNotificationInfo info) {
        this.store = store;
        this.info = info;
        this.manager = manager;
        this.context = context;
    }

    public void process() {
        // Both steps get the info given at construction, so each handler is tied to one
        // transition.
        if (info.isValid()) {
            handleClickActions(info);
            updateTags(info);
        } else {
            Logger.error("c", "Geofence is not valid!", new Object[0]);
        }
    }

    public abstract void handleClickActions(final GeofenceNotificationInfo info);

    public abstract void updateTags(final GeofenceNotificationInfo info);

}
