/*
 * Turns notification data either into a posted system notification or into a direct launch of its
 * first click action, and records read receipts. publish chooses the path: with no click actions
 * nothing happens, and with both a title and a description showNotification runs. Otherwise the
 * first action is sent as JSON to ClickActionRoutingActivity. showNotification builds the
 * notification on the calling thread, then styles and posts it on an AsyncTask background thread.
 * markAsRead sends one NOTIFICATION_READ record per unique id, using a stored boolean flag keyed
 * by that id.
 */
package app.notification.click;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationWrapper;

import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.notification.post.NotificationPoster;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;
import com.draratro.mobiletour.feature.beacon.BeaconNotificationCancelActivity;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.draratro.mobiletour.feature.notification.NotificationClickActionActivity;
import com.draratro.mobiletour.feature.notification.type.BaseNotificationInterface;
import com.draratro.mobiletour.feature.notification.type.ClickActionNotification;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.Gson;

public class NotificationPublisher {
    public NotificationStyler styler;
    public NotificationPoster notificationStore;
    /**
     * markAsRead casts this to ConfigRepository to read the user id, so there it must be a
     * ConfigRepository or a ClassCastException is thrown.
     */
    public Restartable notificationIdProvider;
    public PostDataSender analyticsSender;
    public Context context;
    /**
     * Supplies the deviceId field sent with read receipts.
     */
    public ActionDispatcher deviceInfo;
    public Gson jsonParser;

    public NotificationPublisher(Context context, Gson jsonParser, PostDataSender analyticsSender, NotificationPoster notificationStore, NotificationStyler styler, ActionDispatcher deviceInfo, Restartable notificationIdProvider) {
        this.styler = styler;
        this.notificationStore = notificationStore;
        this.notificationIdProvider = notificationIdProvider;
        this.analyticsSender = analyticsSender;
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.jsonParser = jsonParser;
    }

    public void publish(BaseNotificationInterface bni) {
        ArrayList<ClickActionInfo> clickActions = bni.getClickActions();
        // getClickActions must not return null here, because isEmpty is called on the result
        // directly.
        if(clickActions.isEmpty()){
            return;
        }
        // TextUtils.isEmpty treats null as empty. A title with a null or "" description therefore
        // takes the direct click-action path instead of showing a notification.
        boolean hasValidNotification = !TextUtils.isEmpty(bni.getNotificationTitle()) &&
                !TextUtils.isEmpty(bni.getNotificationDescription());
        if(hasValidNotification){
            Logger.debug("c", "Creating a Notification", new Object[0]);
            showNotification(bni);
        }
        else{
            // just do the click action
            Logger.debug("c", "Just doing the Click Action", new Object[0]);
            // Only the first click action runs on this path, and any others in the list are
            // ignored.
            ClickActionInfo clickAction = clickActions.get(0);
            Intent intent = new Intent(context, ClickActionRoutingActivity.class);
            intent.putExtra("click_action_data_key", jsonParser.toJson(clickAction));
            intent.putExtra("from_notification_key", false);
            // NEW_TASK is needed because context need not be an Activity, and startActivity from a
            // non-activity context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void showNotification(BaseNotificationInterface bni) {
        // Checked again because showNotification is public and can be called without publish's
        // title and description test.
        if (!bni.isValid()) {
            Logger.warn("c.a.a.l.q.c", "Notification was invalid!");
            return;
        }

        ClickActionNotification notification = new ClickActionNotification(bni);

        final String title = notification.getNotificationTitle();
        final String shortDesc = notification.getNotificationDescription();
        String inboxTitle = notification.getInboxTitle();
        String inboxDescription = notification.getInboxDescription();
        String uniqueId = notification.getUniqueId();
        // With an empty or null unique id the id stays 0. Otherwise it is the id's
        // String.hashCode, so equal unique ids always give equal notification ids.
        int notificationId = 0;
        if (!TextUtils.isEmpty(uniqueId)) {
            notificationId = uniqueId.hashCode();
        }

        // The serialized notification and its id ride in the content intent, so
        // NotificationClickActionActivity gets them when the notification is tapped.
        Intent notificationIntent = new Intent(context, NotificationClickActionActivity.class);
        String jsonObject = jsonParser.toJson(notification);
        notificationIntent.putExtra("notification_extra_info", jsonObject);
        notificationIntent.putExtra("notification_id", notificationId);
        PendingIntentModel pendingIntent =  PendingIntentModel.createPendingIntentModel(notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationWrapper.Builder(context, jsonParser)
                .setUniqueId(uniqueId)
                .setContentIntent(pendingIntent)
                .setNotificationType(notification.getNotificationType())
                .setDeleteIntent(BeaconNotificationCancelActivity.createCancelPendingIntent(context, notificationId, title))
                .setDefaults(Notification.DEFAULT_ALL);

        // The anonymous Runnable below can only capture effectively final locals, and
        // notificationId is reassigned above, hence this final copy.
        final int finalNotificationId = notificationId;
        int resId = 0;
        String iconFilename = notification.getIconFilename();
        if (!TextUtils.isEmpty(iconFilename)) {
            resId = Preconditions.getDrawableId(iconFilename, context);
        }
        // resId is still 0 when no icon name was given or getDrawableId found none, and then the
        // bundled default icon is used.
        if (resId == 0){
            Logger.debug("c.a.a.l.q.c", "using default notification icon", new Object[0]);
            resId = R.drawable.icon_notifications;
        }
        else{
            Logger.debug("c.a.a.l.q.c", "Beacon notification using icon " + iconFilename + " from JSON", new Object[0]);
        }

        // The chained setters return NotificationCompat.Builder, so the result is cast back to
        // reach setInboxTitle, setInboxDescription and buildNotification on the wrapper.
        final NotificationWrapper.Builder finalBuilder = (NotificationWrapper.Builder) builder
                .setSmallIcon(resId)
                .setContentTitle(title)
                .setContentText(shortDesc)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("all_notifications")
                .setAutoCancel(true);

        finalBuilder.setInboxTitle(inboxTitle);
        finalBuilder.setInboxDescription(inboxDescription);
        // Styling may fetch images with blocking Glide calls, so it runs off the calling thread.
        // Posting waits until styling has finished on that same thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NotificationStyler styler = NotificationPublisher.this.styler;
                NotificationStyleInfo notificationStyleInfo = notification.getNotificationStyle();
                styler.applyStyle(finalBuilder, notificationStyleInfo, title, shortDesc);
                // The fixed tag together with finalNotificationId names the posted notification,
                // so the same unique id reuses the same tag and id pair.
                NotificationPublisher.this.notificationStore.postNotification("notification_handler_tag", finalNotificationId, finalBuilder.buildNotification());
            }
        });

    }

    public void markAsRead(ClickActionNotification notification) {
        String uniqueId = notification.getUniqueId();
        // The unique id itself is the stored flag key. Once it is true, later calls for that
        // notification send nothing.
        if(!AppStateHelper.getBoolean(uniqueId, false)){
            Logger.debug("c.a.a.l.q.c", "Sending notification: " + uniqueId + " as read.", new Object[0]);
            PostDataSender postDataSender = analyticsSender;
            HashMap<String, Object> entitlements = new HashMap<>();
            entitlements.put("uniqueId", notification.getUniqueId());
            entitlements.put("devId", deviceInfo.deviceId);
            entitlements.put("firebasePath", ((ConfigRepository)notificationIdProvider).getUserId());
            // The data is saved under NOTIFICATION_READ first and a sync for that type is
            // requested afterwards, so the record exists before any upload is attempted.
            postDataSender.savePostData("NOTIFICATION_READ", jsonParser.toJson(entitlements));
            analyticsSender.requestSync("NOTIFICATION_READ");
            // The flag is set last, so if saving or the sync request throws, the next call tries
            // again.
            AppStateHelper.putBoolean(uniqueId, true);
        }
    }
}
