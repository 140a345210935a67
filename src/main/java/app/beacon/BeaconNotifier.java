/*
 * Builds and posts a status-bar notification for a detected beacon whose config has a title.
 * postNotification logs, tracks an analytics event, and picks the activity to open from the
 * beacon's target section, then target product, then neither. It attaches the beacon as JSON,
 * derives the notification id from the unique id through tagToId, and hands the finished builder
 * to a background task that styles and posts it under "beacon_notification_tag".
 * cancelNotification removes a notification with that same tag, so the caller must pass an id made
 * by tagToId from the same unique id.
 */
package app.beacon;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.app.NotificationWrapper;

import app.analytics.event.NotificationActionEvent;
import app.analytics2.EventTracker;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.util.Preconditions;

import ads.bridge.Logger;

import com.google.gson.Gson;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.beacon.BeaconNotificationCancelActivity;
import com.draratro.mobiletour.feature.beacon.dagger.NotificationLaunchUrlActivity;
import com.draratro.mobiletour.feature.datadisplay.ProductCategoryActivity;
import com.draratro.mobiletour.feature.datadisplay.ProductDetailActivity;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;
import com.draratro.psatour.R;

/**
 * Sends a notification for a beacon that was detected.
 */
public class BeaconNotifier {
    /**
     * Used to build the intents, look up the icon drawable and create the notification builder.
     */
    public Context context;

    /**
     * Receives one NotificationActionEvent for each call to postNotification that gets past the
     * title check.
     */
    public EventTracker eventBus;

    /** Serializes objects for the notification intents. */
    public Gson serializer;

    /** Posts notifications to the status bar. */
    public NotificationPoster notificationPoster;

    /** Styles notifications. */
    public NotificationStyler notificationStyler;

    public BeaconNotifier(
            final Context context, final EventTracker eventBus,
            final Gson serializer, final NotificationStyler notificationStyler,
            final NotificationPoster notificationPoster) {

        this.notificationPoster = notificationPoster;
        this.notificationStyler = notificationStyler;

        this.eventBus = eventBus;
        this.context = context;
        this.serializer = serializer;
    }

    /** Create and send a new notification for the given {@link BeaconInfo}. */
    public void postNotification(final BeaconInfo beacon) {
        final String title = beacon.getNotificationTitle();
        final String description = beacon.getNotificationDescription();

        // A null title ends the call before any logging, tracking or intent work; a null
        // description is allowed and is passed through as the content text.
        if (title == null) {
            return;
        }

        String message = "Showing notification for beacon: " + beacon.getUuidMajorMinor();
        Logger.debug("c.a.a.l.b.e", message, new Object[0]);

        // The label is the prefix plus the title, so a title of "Sale" is tracked as
        // "new_notification:_Sale".
        NotificationActionEvent trackingEvent = new NotificationActionEvent(
                "new_notification:_" + title, "new_notification");
        eventBus.trackEvent(trackingEvent);

        Intent resultIntent;
        // The section wins over the product; when both are null or empty, the launch-URL activity
        // opens with no ref_data_key extra.
        if (!TextUtils.isEmpty(beacon.getTargetSection())) {
            Logger.debug("c.a.a.l.b.e", "resultIntent is for targetSection", new Object[0]);
            resultIntent = new Intent(context, ProductCategoryActivity.class);
            resultIntent.putExtra("ref_data_key", beacon.getTargetSection());
        } else if (!TextUtils.isEmpty(beacon.getTargetProduct())) {
            Logger.debug("c.a.a.l.b.e", "resultIntent is for targetProduct", new Object[0]);
            resultIntent = new Intent(context, ProductDetailActivity.class);
            resultIntent.putExtra("ref_data_key", beacon.getTargetProduct());
        } else {
            Logger.debug("c.a.a.l.b.e", "resultIntent is NotificationLaunchUrlActivity", new Object[0]);
            resultIntent = new Intent(context, NotificationLaunchUrlActivity.class);
        }

        // The whole beacon travels as JSON so the opened activity can rebuild it, and every intent
        // from this method is flagged as a promo.
        resultIntent.putExtra("beacon_notification_tag",
                serializer.toJson(beacon, BeaconInfo.class));
        resultIntent.putExtra("beacon_notification_is_promo_tag", true);

        // The id is the unique id's hashCode, or 0 when the unique id is null or empty, so all
        // such beacons share id 0 and replace one another's notification.
        final int notificationId = tagToId(beacon.getUniqueId());

        // The delete intent fires when the user dismisses the notification, and it carries the
        // same id and title.
        PendingIntent cancelIntent =
                BeaconNotificationCancelActivity.createCancelPendingIntent(context, notificationId, title);

        // The intent is started from a notification rather than from an activity, so it needs a
        // new task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id and FLAG_UPDATE_CURRENT go with the intent; with that flag, a
        // matching existing PendingIntent has its extras replaced rather than kept stale.
        final PendingIntentModel contentIntent = PendingIntentModel.createPendingIntentModel(notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String iconName = beacon.getIconFilename();
        // 0 stands for "no icon found"; an empty name skips the lookup and goes straight to the
        // fallback below.
        int icon = 0;
        if (!TextUtils.isEmpty(iconName)) {
            icon = Preconditions.getDrawableId(iconName, this.context);
        }

        // An unknown or missing icon name falls back to the app's default notification icon, so
        // the builder always gets a non-zero small icon.
        if (icon == 0) {
            String msg = "Beacon notification icon not found in res/drawable: " + iconName;
            Logger.debug("c.a.a.l.b.e", msg, new Object[0]);
            icon = R.drawable.icon_notifications;
        } else {
            String msg = "Beacon notification using icon " + iconName + " from JSON";
            Logger.debug("c.a.a.l.b.e", msg, new Object[0]);
        }

        // The cast keeps the wrapper builder type, whose inbox setters are used further down.
        final NotificationWrapper.Builder builder = (NotificationWrapper.Builder) new NotificationWrapper.Builder(context, serializer)
                .setUniqueId(beacon.getUniqueId())
                .setContentIntent(contentIntent)
                .setNotificationType(beacon.getNotificationType())
                .setSmallIcon(icon);

        // This continues the same builder object, adding the dismiss intent, the default sound,
        // vibration and lights, the title, the text and maximum priority.
        final NotificationWrapper.Builder deprecatedBuilder = (NotificationWrapper.Builder) builder.setDeleteIntent(cancelIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(Notification.PRIORITY_MAX);

        deprecatedBuilder.setInboxTitle(beacon.getInboxTitle());
        deprecatedBuilder.setInboxDescription(beacon.getInboxDescription());

        // Styling, building and posting run on AsyncTask's thread pool, so this method returns
        // before the notification appears; the beacon, title, description and builder are captured
        // for that later run.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                notificationStyler.applyStyle(deprecatedBuilder, beacon.getNotificationStyle(), title, description);
                notificationPoster.postNotification("beacon_notification_tag", notificationId, deprecatedBuilder.buildNotification());
            }
        });
    }

    /** Cancel a given {@link Notification} by its ID. */
    public void cancelNotification(final int notificationId) {
        String msg = "cancel notification: notificationId = " + notificationId;
        Logger.info("c.a.a.l.b.e", msg, new Object[0]);
        // This goes through the poster's notification manager with the same tag that
        // postNotification uses, because a notification is matched by both its tag and its id.
        notificationPoster.notificationManager.cancel("beacon_notification_tag", notificationId);
    }

    /** Creates a notification id based on the beacon identifier. */
    public int tagToId(final String uniqueId) {
        // This returns 0 for a null or empty id; hashCode can be negative, and distinct unique ids
        // can collide and so share one notification.
        int notificationId = 0;
        if (!TextUtils.isEmpty(uniqueId)) {
            notificationId = uniqueId.hashCode();
        }
        return  notificationId;
    }

}
