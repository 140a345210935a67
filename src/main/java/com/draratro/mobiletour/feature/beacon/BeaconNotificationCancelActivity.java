/*
 * Short-lived activity started from a beacon notification's pending intent. In onCreate it records
 * a dismissal analytics event, cancels the notification by id, and finishes without showing UI.
 * Injection runs inside super.onCreate, so canceller and analytics are set before they are used.
 */
package com.draratro.mobiletour.feature.beacon;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.analytics.event.NotificationActionEvent;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics2.EventTracker;
import app.beacon.BeaconNotifier;
import app.camera.state.ScanState;
import app.camera.state.ScanStateHolder;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;

public class BeaconNotificationCancelActivity extends CustomDaggerAppCompatActivity<ScanState> {

    public static final String tag = BeaconNotificationCancelActivity.class.getSimpleName();

    public BeaconNotifier canceller;
    public EventTracker analytics;

    /**
     * Builds the PendingIntent that opens this activity for one notification.
     */
    public static PendingIntent createCancelPendingIntent(Context context, int notificationId,
                                                          String title) {
        Intent intent = new Intent(context, BeaconNotificationCancelActivity.class);
        // Starting a separate task keeps this short-lived activity from landing on top of an
        // existing app task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("NOTIFICATION_ID", notificationId);
        intent.putExtra("title", title);

        // The request code is the notification id, so each notification gets its own
        // PendingIntent. FLAG_CANCEL_CURRENT replaces an earlier one with the same id, so the
        // latest title extra is used.
        return PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first: this call injects canceller and analytics.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // If the extra is missing, -1 is passed on to cancelNotification.
        int notificationId = intent.getIntExtra("NOTIFICATION_ID", -1);
        String title = intent.getStringExtra("title");

        // The event name is the title appended to a fixed prefix. For example, the title Gallery
        // gives notification_dismissed:_Gallery; a missing title gives
        // notification_dismissed:_null.
        analytics.trackEvent(
                new NotificationActionEvent("notification_dismissed:_" + title,
                        "dismiss_notification"));

        Logger.log(tag, "cancelling beacon notification: " + notificationId);

        canceller.cancelNotification(notificationId);

        // Finishes at once, so the user never sees this activity.
        finish();
    }

    @Override
    public ScanState useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Wraps the app component in a ScanStateHolder, with null as the second argument.
        return new ScanStateHolder(appComponent, null);
    }

    @Override
    public void injectComponent(ScanState scanState) {
        ScanStateHolder holder = (ScanStateHolder) scanState;
        // Both dependencies come from the holder's engine. Either one being null throws, so
        // onCreate never sees them unset.
        BeaconNotifier notifier = ((AppComponentImpl) holder.engine).getRepository();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        canceller = notifier;
        EventTracker tracker = ((AppComponentImpl) holder.engine).getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        analytics = tracker;
    }
}
