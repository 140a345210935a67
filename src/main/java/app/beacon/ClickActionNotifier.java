/*
 * Posts a beacon notification whose tap routes the beacon's first click action through a routing
 * activity. postClickActionNotification hashes the unique id into a notification id and serializes
 * the first click action into the tap intent. It adds a separate inbox intent only for tour-stop
 * screens, resolves the icon, and then builds, styles and posts the notification on a background
 * task under "beacon_notification_tag". BeaconScanner calls it when the app is in the background,
 * and also when a beacon's required app state matches the current one.
 */
package app.beacon;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.app.NotificationWrapper;

import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.screen.ClickActionFactory;
import app.screen.ScreenType;
import app.util.Preconditions;

import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;
import com.draratro.psatour.R;

import java.util.List;

/**
 * Send a Notification to the notification bar according to a {@link ClickActionInfo}.
 */
public class ClickActionNotifier {
    public Context context;

    public NotificationStyler notificationStyler;

    public NotificationPoster notificationPoster;

    /**
     * BeaconScanner reads this to check whether the app is in the background before choosing
     * between acting at once and posting a notification.
     */
    public MainApplication application;

    /**
     * BeaconScanner uses this mapper to run a beacon's click actions directly while the app is in
     * the foreground.
     */
    public ClickActionFactory clickActionMapper;

    public Gson serializer;


    public ClickActionNotifier(Context context, NotificationStyler notificationStyler,
                                     MainApplication application, NotificationPoster notificationPoster,
                                     ClickActionFactory clickActionMapper, Gson serializer) {
        this.context = context;
        this.notificationStyler = notificationStyler;
        this.notificationPoster = notificationPoster;
        this.application = application;
        this.serializer = serializer;
        this.clickActionMapper = clickActionMapper;
    }

    public void postClickActionNotification(final BeaconInfo beacon) {
        final String uniqueId = beacon.getUniqueId();

        // This uses the same hashing as BeaconNotifier.tagToId, so the same unique id gets the
        // same id under the same tag, and a null or empty unique id gives 0.
        int notification_tag = 0;
        if (!TextUtils.isEmpty(uniqueId)) {
            notification_tag = uniqueId.hashCode();
        }

        final int notificationId = notification_tag;
        final List<ClickActionInfo> clickActionInfoList = beacon.getClickActions();

        final ClickActionInfo clickAction;
        // Only the first click action is used; a null or empty list returns without posting
        // anything.
        if (clickActionInfoList != null && !clickActionInfoList.isEmpty()) {
            clickAction = clickActionInfoList.get(0);
        } else {
            clickAction = null;
        }

        if (clickAction == null) {
            return;
        }

        final Intent intent = new Intent(context, ClickActionRoutingActivity.class);
        // The tap intent marks itself as coming from the notification and carries its id, so the
        // routing activity can tell a notification tap from an inbox open.
        intent.putExtra("click_action_data_key", serializer.toJson(clickAction));
        intent.putExtra("from_notification_key", true);
        intent.putExtra("notification_id", notificationId);

        final PendingIntentModel model = PendingIntentModel.createPendingIntentModel(notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final PendingIntentModel inboxModel;
        if (clickAction.getScreenType() == ScreenType.TOUR_STOP_SCREEN) {
            clickAction.setScreenParams("displayMode", "true");
            // The suffix gives the inbox entry its own id; for example, a unique id of "stop7"
            // hashes "stop7_inbox".
            String inboxUniqueId = uniqueId + "_inbox";

            final int inboxNotificationId;
            if (!TextUtils.isEmpty(inboxUniqueId)) {
                inboxNotificationId = inboxUniqueId.hashCode();
            } else{
                inboxNotificationId = 0;
            }

            final Intent inboxIntent = new Intent(context, ClickActionRoutingActivity.class);
            inboxIntent.putExtra("click_action_data_key", serializer.toJson(clickAction));
            // false marks this intent as opened from the inbox rather than from the notification
            // itself.
            inboxIntent.putExtra("from_notification_key", false);
            inboxIntent.putExtra("notification_id", inboxNotificationId);

            inboxModel = PendingIntentModel.createPendingIntentModel(inboxNotificationId, inboxIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            inboxModel = null;
        }

        // Unlike BeaconNotifier, the file name is passed even when empty; a result of 0 falls back
        // to the default notification icon.
        int icon = Preconditions.getIconDrawableId(beacon.getIconFilename(), context);
        if (icon == 0) {
            icon = R.drawable.icon_notifications;
        }

        final int iconSmall = icon;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The title and description are read when the task runs on the background thread,
                // not when the method is called.
                final String title = beacon.getNotificationTitle();
                final String description = beacon.getNotificationDescription();

                final NotificationWrapper.Builder builder = (NotificationWrapper.Builder) new NotificationWrapper.Builder(context, serializer)
                        .setUniqueId(uniqueId)
                        .setContentIntent(model)
                        .setInboxContentIntent(inboxModel)
                        .setSmallIcon(iconSmall)
                        .setNotificationType(NotificationType.BEACON)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true);
                // The inbox entry shows the notification title but the beacon's overview, not its
                // notification description.
                builder.setInboxTitle(beacon.getNotificationTitle());
                builder.setInboxDescription(beacon.getOverview());

                // The style is applied last, on the fully configured builder.
                notificationStyler.applyStyle(builder, beacon.getNotificationStyle(), title, description);

                // This uses the same tag as BeaconNotifier, so a click-action notification and a
                // plain one for the same unique id share an id and replace each other.
                notificationPoster.postNotification("beacon_notification_tag", notificationId, builder.buildNotification());
            }
        };

        AsyncTask.execute(runnable);
    }
}
