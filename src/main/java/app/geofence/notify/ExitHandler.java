/*
 * Handles a geofence exit. Instead of publishing a notification, it serialises the first exit
 * click action to JSON with Gson and starts ClickActionRoutingActivity with it. It then updates
 * each exit tag with false and sends the profile once.
 */
package app.geofence.notify;

import android.content.Context;
import android.content.Intent;

import app.sync.ActionDispatcher;
import app.notification.click.NotificationPublisher;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;

import java.util.ArrayList;
import com.google.gson.Gson;

public class ExitHandler extends NotificationHandler {

    /**
     * Extra that holds the JSON of the chosen click action.
     */
    private static final String CLICK_ACTION_DATA_KEY = "click_action_data_key";

    /**
     * Always put as false by this handler.
     */
    private static final String FROM_NOTIFICATION_KEY = "from_notification_key";

    public Gson actionRouter;

    public ExitHandler(final ActionDispatcher manager, final Context context,
                       final NotificationPublisher store, final GeofenceNotificationInfo info, final Gson actionRouter) {
        super(manager, context, store, info);
        this.actionRouter = actionRouter;
    }

    @Override
    public void handleClickActions(final GeofenceNotificationInfo info) {
        final ArrayList<ClickActionInfo> actions = info.getOnExitClickActions();
        if (!actions.isEmpty()) {
            Logger.debug("b", "Just doing the Click Action", new Object[0]);
            // Only the first exit action is used and any further entries are ignored; with an
            // empty list no activity starts.
            final ClickActionInfo data = actions.get(0);
            final String payload = actionRouter.toJson(data);
            final Intent intent = new Intent(context, ClickActionRoutingActivity.class);
            intent.putExtra(CLICK_ACTION_DATA_KEY, payload);
            intent.putExtra(FROM_NOTIFICATION_KEY, false);
            // Required because startActivity from a context that is not an Activity throws without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    @Override
    public void updateTags(final GeofenceNotificationInfo info) {
        final ArrayList<String> tags = info.getOnExitTags();
        if (!tags.isEmpty()) {
            for (final String tag : tags) {
                // false is the counterpart of the true that EnteredHandler passes for entry tags.
                manager.updateTag(tag, false, false);
            }
            manager.sendProfile();
        }
    }

}
