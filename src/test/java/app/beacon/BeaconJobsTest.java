/*
 * Drives the beacon feature end to end on Robolectric. Each test starts from the loaded content
 * with monitoring switched on. The helpers take the place of the scheduler and the scanner: they
 * check that a job was queued in JobScheduler, then call that service's onHandleWork directly.
 * runMonitoring goes through the content's services action, and sight goes through the app's
 * ranging callback and then the detection service. The tests then check monitored regions, shown
 * notifications, started activities and further queued jobs.
 */
package app.beacon;

import static app.notification.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.core.app.JobIntentService;

import app.analytics.AppStateHelper;
import app.clickaction.BeaconMonitorAction;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.alerts.AlertDialogActivity;
import com.draratro.mobiletour.feature.beacon.BeaconDetectionIntentService;
import com.draratro.mobiletour.feature.beacon.BeaconNotificationCancelActivity;
import com.draratro.mobiletour.feature.beacon.ManageBeaconCooldownsIntentService;
import com.draratro.mobiletour.feature.beacon.ManageMonitoredBeaconsIntentService;
import com.draratro.mobiletour.feature.beacon.dagger.NotificationLaunchUrlActivity;
import com.draratro.mobiletour.feature.notificationinbox.NotificationPendingIntentWrapperActivity;
import com.google.gson.Gson;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * The content's `services` action sets and clears the AltBeacon regions of the content's
 * beacons; a sighting that the app's RangeNotifier gets goes through BeaconDetectionIntentService
 * to what the content asks for (notification in the background, dialog in the foreground), none
 * inside the 12 h cooldown until the cooldowns are reset; a plain beacon notification can be
 * dismissed and opens the beacon's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobsTest {

    /**
     * The id1 of every sighted beacon; it is also the first part of the comma-joined id that the
     * detection work carries.
     */
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    /**
     * Order matters here: location permission and the Bluetooth LE feature are set, and the
     * content is loaded, before monitoring is switched on, since the monitoring job works on the
     * content's beacons.
     */
    @Before
    public void setUp() throws Exception {
        // JobIntentService keeps each service's JobScheduler in a static map: forget the one of the previous test's app.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static, so it is opened by reflection and read with a null
        // receiver.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        shadowOf(application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        loadContent();
        runMonitoring(true);
    }

    /**
     * True if any pending job in this application's JobScheduler targets the given service,
     * compared by class name; the job is neither removed nor run.
     */
    private static boolean queued(Class<?> service) {
        JobScheduler scheduler = (JobScheduler) application().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= job.getService().getClassName().equals(service.getName());
        }
        return queued;
    }

    /** The content's `services` click action (as the home card holds it), tapped; the job it queues is run. */
    private void runMonitoring(boolean on) {
        // The parameter is a string, not a boolean: for on == false the payload carries
        // "enabled":"false", which the action parses into its enabled field.
        String json = "{\"type\":\"services\",\"service\":\"beacon\",\"parameters\":{\"enabled\":\"" + on + "\"}}";
        BeaconMonitorAction action = (BeaconMonitorAction) component().getSettings()
                .createAction(new Gson().fromJson(json, ClickActionInfo.class));
        action.onClick(new View(application()));
        assertTrue(queued(ManageMonitoredBeaconsIntentService.class));
        // Built from action.enabled, so the job sees what the action made of the payload rather
        // than the test's own flag.
        Intent intent = new Intent().putExtra("monitor_on", action.enabled);
        Robolectric.buildService(ManageMonitoredBeaconsIntentService.class, intent).create().get().onHandleWork(intent);
        // The condition never holds, so this call only waits out its span so follow-up work can
        // run; its result is ignored.
        waitFor(() -> false, 20);
    }

    /**
     * Looks for the lobby region by its unique id among the regions AltBeacon monitors for this
     * application.
     */
    private static boolean lobbyMonitored() {
        for (Region region : BeaconManager.getInstanceForApplication(application()).getMonitoredRegions()) {
            if ("beacon-lobby".equals(region.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    /** The host's part: AltBeacon ranges the beacon in each ranged region it matches; the job it queues is then run. */
    private static void sight(String minor) {
        // id2 is always 1 and only the minor varies. As the tests use them, minor 1 is the lobby
        // beacon, 2 the state-change beacon and 3 the plain URL beacon.
        Beacon beacon = new Beacon.Builder().setId1(UUID).setId2("1").setId3(minor).build();
        for (Region region : BeaconManager.getInstanceForApplication(application()).getRangedRegions()) {
            // Only ranged regions that match the beacon get a callback, so when nothing is ranged
            // or no region matches, sight delivers nothing and runs no job.
            if (region.matchesBeacon(beacon)) {
                app().didRangeBeaconsInRegion(Collections.singletonList(beacon), region);
                assertTrue(queued(BeaconDetectionIntentService.class));
                // The work is built by hand: action beacon_detected, the three ids joined by
                // commas (for minor 3, the UUID followed by ",1,3"), and ENTER set to true.
                Intent work = new Intent("beacon_detected").putExtra("UUID", UUID + ",1," + minor).putExtra("ENTER", true);
                Robolectric.buildService(BeaconDetectionIntentService.class, work).create().get().onHandleWork(work);
            }
        }
    }

    @Test
    public void monitoringActionStartsAndStopsTheRegions() {
        // setUp left monitoring on, so the lobby region starts out monitored.
        assertTrue(lobbyMonitored());
        runMonitoring(false);
        assertFalse(lobbyMonitored());

        // Alerts off: the beacon in range no longer notifies; alerts on bring it back.
        sight("1");
        // A wait that never ends early, giving a late notification the chance to appear before the
        // zero count is checked.
        waitFor(() -> false, 20);
        assertEquals(0, shownNotifications());
        runMonitoring(true);
        sight("1");
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
    }

    @Test
    public void theStartStopBroadcastStopsAndRestartsTheScanning() {
        // The enabled_service extra switches scanning off; the fixed wait lets the receiver's work
        // finish before the region check.
        application().sendBroadcast(new Intent("service_start_stop_broadcast_action").putExtra("enabled_service", false));
        waitFor(() -> false, 20);
        assertFalse(lobbyMonitored());
        application().sendBroadcast(new Intent("service_start_stop_broadcast_action").putExtra("enabled_service", true));
        // Polled rather than checked once, since the region may be registered after the broadcast
        // returns.
        assertTrue(waitFor(BeaconJobsTest::lobbyMonitored, 100));
    }

    @Test
    public void backgroundSightingNotifiesOnceUntilTheCooldownsAreReset() {
        sight("1");
        // The sighting must both post a notification and add the beacon's unique id to the inbox
        // items.
        assertTrue(waitFor(() -> shownNotifications() == 1 && AppStateHelper.getInboxItemIds().contains("beacon-lobby"), 100));

        // Clearing the shown notifications first means a zero count after the second sighting
        // shows that no new one was posted.
        notificationManager().cancelAll();
        sight("1");
        waitFor(() -> false, 20);
        assertEquals(0, shownNotifications());

        // Running the cooldown service with an empty intent resets the cooldowns, so the third
        // sighting notifies again.
        Robolectric.buildService(ManageBeaconCooldownsIntentService.class).create().get().onHandleWork(new Intent());
        sight("1");
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
    }

    @Test
    public void foregroundTourStopBeaconShowsTheDialogAndStateBeaconChangesTheState() {
        // A set-up activity puts the app in the foreground, which turns the lobby sighting into a
        // dialog instead of a notification.
        Robolectric.buildActivity(Activity.class).setup();
        sight("1");
        Intent dialog = nextStarted(AlertDialogActivity.class);
        assertNotNull(dialog);
        // The dialog carries the beacon's BeaconInfo under notification_key, matched here by its
        // unique id.
        assertEquals("beacon-lobby", ((BeaconInfo) dialog.getSerializableExtra("notification_key")).getUniqueId());
        assertEquals(0, shownNotifications());

        // A state_change beacon runs its action at once.
        sight("2");
        assertTrue(queued(ApplicationStateChangeIntentService.class));
    }

    @Test
    public void plainBeaconNotificationIsDismissedAndOpensTheUrl() {
        sight("3");
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
        // The only notification shown, the one posted for the plain beacon.
        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);

        // Dismissed: the delete intent's activity cancels it.
        Intent dismiss = shadowOf(notification.deleteIntent).getSavedIntent();
        // Starting the activity that the delete intent names does what dismissing the notification
        // would do.
        Robolectric.buildActivity(BeaconNotificationCancelActivity.class, dismiss).setup();
        assertEquals(0, shownNotifications());

        // Tapped: through the wrapper to the launch-URL activity, which opens the beacon's URL.
        Robolectric.buildActivity(NotificationPendingIntentWrapperActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup();
        // Lets the wrapper's posted or delayed work run, including its start of the launch-URL
        // activity, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent launch = nextStarted(NotificationLaunchUrlActivity.class);
        assertNotNull(launch);
        Robolectric.buildActivity(NotificationLaunchUrlActivity.class, launch).setup();
        // The launch-URL activity's own start must be an ACTION_VIEW on the beacon's URL.
        Intent view = shadowOf(application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/menu", view.getDataString());
    }
}
