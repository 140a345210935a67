/*
 * Pairs an Android Notification with an InboxItem and writes both to a Parcel so the pair can
 * travel wherever a Parcelable is accepted. The nested Builder extends the support-library
 * notification builder and collects inbox data alongside the usual notification settings. Each
 * content intent passed in is rewritten to open NotificationPendingIntentWrapperActivity, with the
 * original PendingIntentModel carried as JSON next to the unique id. buildNotification builds the
 * platform notification and fills the InboxItem from the inbox fields or, where those are empty or
 * unset, from the notification's own title, text and content intent. setUniqueId must come before
 * either intent setter, because each wrapped intent copies the id at the moment it is made.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import com.google.gson.Gson;

import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.mobiletour.feature.notificationinbox.InboxItem;
import com.draratro.mobiletour.feature.notificationinbox.NotificationPendingIntentWrapperActivity;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;
import com.draratro.psatour.R;

public class NotificationWrapper implements Parcelable {

    public static final String TAG = NotificationWrapper.class.getSimpleName();

    /**
     * Rebuilds instances through the private Parcel constructor, which reads fields in the same
     * order writeToParcel writes them.
     */
    public static final Creator<NotificationWrapper> CREATOR = new Creator<NotificationWrapper>() {
        @Override
        public NotificationWrapper createFromParcel(Parcel in) {
            return new NotificationWrapper(in);
        }

        @Override
        public NotificationWrapper[] newArray(int size) {
            return new NotificationWrapper[size];
        }
    };

    public Notification notification;
    public InboxItem inboxItem;

    private NotificationWrapper(final Notification notification, final InboxItem inboxItem) {
        this.notification = notification;
        this.inboxItem = inboxItem;
    }

    /**
     * The read order must mirror writeToParcel: the notification as a Parcelable first, then the
     * inbox item as a Serializable. Changing only one side breaks unparcelling.
     */
    private NotificationWrapper(final Parcel in) {
        notification = in.readParcelable(Notification.class.getClassLoader());
        inboxItem = (InboxItem) in.readSerializable();
    }

    public InboxItem getInboxItem() {
        return inboxItem;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(notification, flags);
        dest.writeSerializable(inboxItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also records the unique id, the small icon, the inbox texts and the wrapped intent models,
     * so buildNotification can produce the matching InboxItem.
     */
    public static class Builder extends NotificationCompat.Builder {

        public Gson gson;
        public Context context;

        public String inboxItemTitle;
        public String inboxItemDescription;
        public PendingIntentModel pendingIntentModel;
        public PendingIntentModel pendingInboxIntentModel;
        public String uniqueId;
        /**
         * Stays UNKNOWN unless setNotificationType is called, and is copied into the InboxItem as
         * it is.
         */
        public NotificationType notificationType = NotificationType.UNKNOWN;
        /**
         * Stays 0 until setSmallIcon runs. On releases before N, buildNotification reads 0 as "no
         * small icon set".
         */
        public int smallIconId;

        public Builder(final Context context, final Gson gson) {
            // Every notification from this builder uses the channel id "all_notifications".
            super(context, "all_notifications");
            this.context = context;
            this.gson = gson;
        }

        /**
         * In order to work properly the "setUniqueId" method should be called before this method
         *
         * @param contentIntent intent which will be triggered when notification is clicked
         * @return builder instance
         */
        public Builder setContentIntent(final PendingIntentModel contentIntent) {
            if (uniqueId == null) {
                Logger.warn(TAG, "setContentIntent should not be called before setUniqueId", new Object[0]);
            }
            // The click target becomes the wrapper activity. The wrapped model is kept because
            // buildNotification reuses it for the inbox item when no inbox intent was given.
            pendingIntentModel = wrapPendingIntent(contentIntent);
            super.setContentIntent(pendingIntentModel.toPendingIntent(mContext));
            return this;
        }

        /**
         * In order to work properly the "setUniqueId" method should be called before this method
         *
         * @param contentIntent intent stored with the inbox item; ignored when null
         * @return builder instance
         */
        public Builder setInboxContentIntent(final PendingIntentModel contentIntent) {
            if (uniqueId == null) {
                Logger.warn(TAG, "setContentIntent should not be called before setUniqueId", new Object[0]);
            }
            // A null argument keeps any earlier inbox intent. If none was set, buildNotification
            // falls back to the content intent.
            if (contentIntent == null) {
                return this;
            }
            pendingInboxIntentModel = wrapPendingIntent(contentIntent);
            return this;
        }

        public Builder setNotificationType(final NotificationType notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        /**
         * Example: with uniqueId "42", the action becomes "42:" followed by the JSON of the model.
         * With no id set, string concatenation yields "null:" instead.
         */
        private PendingIntentModel wrapPendingIntent(PendingIntentModel pendingIntentModel) {
            Intent interceptIntent = new Intent(mContext, NotificationPendingIntentWrapperActivity.class
            );
            String wrappedJson = gson.toJson(pendingIntentModel, PendingIntentModel.class);
            // The action keeps wrappers for different ids or intents from matching one another.
            interceptIntent.setAction(uniqueId + ":" + wrappedJson);
            // The extras let the wrapper activity read back the id and rebuild the original model
            // from its JSON.
            interceptIntent.putExtra("unique_id_key", uniqueId);
            interceptIntent.putExtra("wrapped_pending_intent_key", wrappedJson);
            // Keeps the original request code, and FLAG_UPDATE_CURRENT refreshes the extras of an
            // existing intent that shares that code and action.
            return PendingIntentModel.createPendingIntentModel(pendingIntentModel.getRequestCode(), interceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public Builder setSmallIcon(final int icon) {
            // Kept so that buildNotification can test whether an icon was set and can store the
            // icon id in the inbox item.
            this.smallIconId = icon;
            super.setSmallIcon(icon);
            return this;
        }

        public Builder setInboxTitle(String title) {
            this.inboxItemTitle = title;
            return this;
        }

        public Builder setInboxDescription(String description) {
            this.inboxItemDescription = description;
            return this;
        }

        public NotificationWrapper buildNotification() {
            // The launcher icon is used only when no large icon was set before building.
            if (mLargeIcon == null) {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher);
                setLargeIcon(icon);
            }

            Notification notification = super.build();
            // On releases before N, the framework's "right_icon" view id is looked up, and
            // getIdentifier gives 0 when it is absent. When no small icon was set and that id
            // exists, the view is hidden in each content view that is present.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                int rightIconId = context.getResources().getIdentifier("right_icon", "id",
                        android.R.class.getPackage().getName());
                if (smallIconId == 0 && rightIconId != 0) {
                    if (notification.contentView != null) {
                        notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }
                    if (notification.headsUpContentView != null) {
                        notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }
                    if (notification.bigContentView != null) {
                        notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }
                }
            }

            // An empty or unset inbox title or description takes the notification's content title
            // or text.
            if (TextUtils.isEmpty(inboxItemTitle)) {
                inboxItemTitle = mContentTitle.toString();
            }
            if (TextUtils.isEmpty(inboxItemDescription)) {
                inboxItemDescription = mContentText.toString();
            }

            // The inbox intent wins over the content intent. If neither setter ran, the InboxItem
            // gets null.
            PendingIntentModel inboxIntentModel = pendingInboxIntentModel == null ? pendingIntentModel : pendingInboxIntentModel;

            // The inbox item shares the uniqueId already placed in the wrapped intents, which ties
            // the two together.
            InboxItem inboxItem = new InboxItem(inboxIntentModel, uniqueId, smallIconId, inboxItemTitle, inboxItemDescription, notificationType);
            return new NotificationWrapper(notification, inboxItem);
        }
    }
}
