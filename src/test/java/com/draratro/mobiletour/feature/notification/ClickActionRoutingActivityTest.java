/*
 * Checks how a notification tap turns into screens, using Robolectric. A shared helper builds the
 * routing activity with a map click action and the from-notification flag, then idles the main
 * looper; tests then pop its started intents newest first. Another test starts the notification
 * click activity with a whole notification as JSON. It checks that the activity forwards the first
 * click action to the routing activity, stores the notification as read and finishes. The nested
 * application subclass stores an activity count of 3 before startup, so the last test can check
 * that the same two screens open after a restart.
 */
package com.draratro.mobiletour.feature.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.analytics.AppStateHelper;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.maps.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A tapped notification's click action, run by the routing activity, which then finishes. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionRoutingActivityTest {

    /** The routing activity started as a tapped notification starts it, with a map action. */
    private static ClickActionRoutingActivity routeTheCampusMapFromANotification() {
        UiTestContent.appWithContent();
        // The extras match a notification tap: the click action as a JSON string under
        // click_action_data_key, and from_notification_key set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickActionRoutingActivity.class)
                .putExtra("click_action_data_key",
                        "{\"type\":\"internal_change\",\"screenType\":\"map\",\"parameters\":{\"refFeature\":\"campusMap\"}}")
                .putExtra("from_notification_key", true);
        ClickActionRoutingActivity activity = Robolectric.buildActivity(ClickActionRoutingActivity.class, intent).setup().get();
        // Runs main-looper tasks due within the next 300 ms of the shadow clock, so work the
        // activity posts with a short delay has run before the caller reads the started intents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void runsTheNotificationsActionAndFinishes() {
        ClickActionRoutingActivity activity = routeTheCampusMapFromANotification();

        // The most recent start: home goes first, underneath.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The first read is the map screen because getNextStartedActivity returns the latest
        // start; the action's refFeature parameter arrives as the ref_feature extra.
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("campusMap", started.getStringExtra("ref_feature"));
        assertEquals(CardListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedNotificationIsMarkedReadAndRoutesItsFirstAction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationClickActionActivity.class)
                .putExtra("notification_extra_info", "{\"uniqueId\":\"welcomePush\",\"inboxTitle\":\"Welcome\",\"clickActions\":["
                        + "{\"type\":\"internal_change\",\"screenType\":\"map\",\"parameters\":{\"refFeature\":\"campusMap\"}}]}");
        NotificationClickActionActivity activity = Robolectric.buildActivity(NotificationClickActionActivity.class, intent).setup().get();

        Intent routed = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ClickActionRoutingActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(routed.getStringExtra("click_action_data_key").contains("campusMap"));
        assertTrue(routed.getBooleanExtra("from_notification_key", false));
        // The notification's uniqueId, welcomePush, becomes an AppStateHelper flag set to true,
        // which marks it as read.
        assertTrue(AppStateHelper.getBoolean("welcomePush", false));
        assertTrue(activity.isFinishing());
    }

    /** The app's process started again after the system killed it with three screens open. */
    public static class RestartedApplication extends MainApplication {
        @Override
        public void onCreate() {
            // commit() writes before super.onCreate() runs, so the application's own startup
            // already reads an activity count of 3.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("activity_count", 3).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = RestartedApplication.class)
    public void afterTheProcessWasKilledWithScreensOpenHomeStillGoesUnderneath() {
        ClickActionRoutingActivity activity = routeTheCampusMapFromANotification();

        assertEquals(MapActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CardListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
