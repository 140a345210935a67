/*
 * Does the work for NotificationPendingIntentWrapperActivity. It reads a JSON PendingIntentModel
 * from the activity's intent extra and parses it with the activity's Gson. It sends the resulting
 * PendingIntent using the application context, then finishes the activity.
 */
package app.notification.inbox;

import android.app.PendingIntent;

import ads.bridge.Logger;

import app.crash.CrashReporter;

import com.draratro.mobiletour.feature.notificationinbox.NotificationPendingIntentWrapperActivity;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;

public class WrappedPendingIntentRunnable implements Runnable {

    public final NotificationPendingIntentWrapperActivity activity;

    public WrappedPendingIntentRunnable(final NotificationPendingIntentWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String pendingIntent = activity.getIntent().getStringExtra("wrapped_pending_intent_key");
        // Gson returns null for a null string, so a missing extra yields a null model and nothing
        // is sent.
        final PendingIntentModel wrappedPenedingIntentModel = activity.gson.fromJson(pendingIntent, PendingIntentModel.class);

        if (wrappedPenedingIntentModel != null) {
            try {
                // The application context is used to build the intent, because the activity is
                // finished right after.
                wrappedPenedingIntentModel.toPendingIntent(activity.getApplicationContext()).send();
            } catch (final PendingIntent.CanceledException e) {
                Logger.error(NotificationPendingIntentWrapperActivity.TAG, "Could not send wrappedPenedingIntentModel: " + e.getMessage());
                CrashReporter.report(e);
            }
        }

        // The activity is finished whether the send succeeded, was cancelled or was skipped for a
        // null model.
        activity.finish();
    }

}
