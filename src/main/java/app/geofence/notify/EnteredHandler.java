/*
 * Handles a geofence entry: it publishes a GeofenceNotification built from the entry click
 * actions, then marks each entry tag through the dispatcher and sends the profile once.
 */
package app.geofence.notify;

import android.content.Context;

import app.sync.ActionDispatcher;
import app.notification.click.NotificationPublisher;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;
import com.draratro.mobiletour.feature.notification.type.GeofenceNotification;

import java.util.ArrayList;

public class EnteredHandler extends NotificationHandler {

    public EnteredHandler(final ActionDispatcher manager, final Context context,
                          final NotificationPublisher store, final GeofenceNotificationInfo info) {
        super(manager, context, store, info);
    }

    @Override
    public void handleClickActions(final GeofenceNotificationInfo info) {
        final ArrayList<ClickActionInfo> actions = info.getOnEnteredClickActions();
        final GeofenceNotification notification = new GeofenceNotification(info, actions);
        // Published even when the entry click-action list is empty.
        store.publish(notification);
    }

    @Override
    public void updateTags(final GeofenceNotificationInfo info) {
        final ArrayList<String> tags = info.getOnEntryTags();
        if (!tags.isEmpty()) {
            // Each entry tag is updated with true; sendProfile runs once after all of them, and
            // not at all when there are no tags.
            for (final String tag : tags)
                manager.updateTag(tag, true, false);
            manager.sendProfile();
        }
    }

}
