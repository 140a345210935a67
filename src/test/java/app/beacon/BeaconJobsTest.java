package app.beacon;

import static app.notification.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.analytics.AppStateHelper;

import com.draratro.mobiletour.feature.beacon.BeaconDetectionIntentService;
import com.draratro.mobiletour.feature.beacon.ManageMonitoredBeaconsIntentService;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Issue 9: the monitoring action sets the AltBeacon regions of the content's beacons; a sighting
 * that the app's RangeNotifier gets goes through BeaconDetectionIntentService to the notification
 * the content asks for; a second sighting inside the 12 h cooldown gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobsTest {

    private static final String LOBBY = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    @Before
    public void setUp() {
        shadowOf(application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        loadContent();
    }

    private void runMonitoring(boolean on) {
        Intent intent = new Intent().putExtra("monitor_on", on);
        Robolectric.buildService(ManageMonitoredBeaconsIntentService.class, intent).create().get().onHandleWork(intent);
        waitFor(() -> false, 20);
    }

    private boolean lobbyMonitored() {
        for (Region region : BeaconManager.getInstanceForApplication(application()).getMonitoredRegions()) {
            if ("beacon-lobby".equals(region.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    /** The host's part: AltBeacon ranges the lobby beacon; the job it queues is then run. */
    private void sightLobby() {
        Beacon beacon = new Beacon.Builder().setId1(LOBBY).setId2("1").setId3("1").build();
        app().didRangeBeaconsInRegion(Collections.singletonList(beacon), new Region("all", null, null, null));
        JobScheduler scheduler = (JobScheduler) application().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= job.getService().getClassName().equals(BeaconDetectionIntentService.class.getName());
        }
        assertTrue(queued);
        Intent work = new Intent("beacon_detected").putExtra("UUID", LOBBY + ",1,1").putExtra("ENTER", true);
        Robolectric.buildService(BeaconDetectionIntentService.class, work).create().get().onHandleWork(work);
    }

    @Test
    public void monitoringActionStartsAndStopsTheRegions() {
        runMonitoring(true);
        assertTrue(lobbyMonitored());
        runMonitoring(false);
        assertFalse(lobbyMonitored());
    }

    @Test
    public void sightingInTheBackgroundNotifiesOnceInsideTheCooldown() {
        runMonitoring(true);
        sightLobby();
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
        assertTrue(AppStateHelper.getInboxItemIds().contains("beacon-lobby"));

        notificationManager().cancelAll();
        sightLobby();
        waitFor(() -> false, 20);
        assertEquals(0, shownNotifications());
    }
}
