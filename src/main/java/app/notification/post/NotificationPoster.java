package app.notification.post;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationWrapper;

import app.analytics.AppStateHelper;

import com.draratro.mobiletour.feature.notificationinbox.InboxItem;

import java.util.Date;

public class NotificationPoster {

    public NotificationManager notificationManager;

    public NotificationPoster(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Posta una notifica a sistema, e salva le informazioni della notifica verso <code>AppStateHelper</code>.
     *
     * @param tag          tag per la notifica
     * @param id           id per la notifica
     * @param notification <code>NotificationWrapper</code> per la notifica
     */
    public void postNotification(String tag, int id, NotificationWrapper notification) {
        // Channels exist only from Android O; creating an existing channel again is harmless, so
        // this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(
                            "all_notifications",
                            "All Notifications",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
            notificationManager.createNotificationChannel(channel);
        }

        // The tag and id pair identifies the notification, so reusing them replaces a shown one.
        notificationManager.notify(tag, id, notification.getNotification());

        final InboxItem item = notification.getInboxItem();
        // Every posted item is saved as unread and stamped with the current time in milliseconds.
        item.setRead(false);
        item.setTimeStamp(new Date().getTime());
        AppStateHelper.saveInboxItem(item);
    }

}
