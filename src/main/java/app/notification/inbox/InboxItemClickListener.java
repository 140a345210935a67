/*
 * Handles a tap on a notification inbox row. It first records a NotificationItemClickEvent with
 * the item's unique id. It then rebuilds the item's content PendingIntent and sends it. If the
 * intent has been cancelled, it logs and reports the error; if the item has no content intent, it
 * only logs.
 */
package app.notification.inbox;

import android.app.PendingIntent;
import android.view.View;

import ads.bridge.Logger;

import app.analytics.event.NotificationItemClickEvent;
import app.crash.CrashReporter;

import com.draratro.mobiletour.feature.notificationinbox.InboxItemRecyclableModel;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;

public class InboxItemClickListener implements View.OnClickListener {

    public final InboxItemRecyclableModel model;

    public InboxItemClickListener(final InboxItemRecyclableModel model) {
        this.model = model;
    }


    @Override
    public void onClick(final View view) {

        // Tracking runs before the null check, so the click is recorded even when the item has no
        // intent to send.
        model.analytics.trackEvent(new NotificationItemClickEvent(model.item.getUniqueId()));

        PendingIntentModel pendingIntentModel = model.item.getContentIntent();

        if (pendingIntentModel != null) {
            // The PendingIntentModel is turned into a real PendingIntent using the tapped view's
            // context.
            final PendingIntent pendingIntent = pendingIntentModel.toPendingIntent(view.getContext());
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error(InboxItemRecyclableModel.class.getName(), "Could not send PendingIntent: %s", e.getMessage());
                CrashReporter.report(e);
            }
        } else {
            Logger.error(InboxItemRecyclableModel.class.getName(), "The Content Intent was Null! Inbox item will do nothing!");
        }

    }

}
