/*
 * Drives the geofence and Wi-Fi jobs through LocationStandIn and Robolectric shadows: setUp grants
 * fine location, loads content, connects the app's geofence client and sets up its beacons and
 * fences. Each test waits for asynchronous work with waitFor, then runs the job a broadcast would
 * queue by building the intent service and calling onHandleWork directly. Results are read from
 * the registered fences, shown notifications, started activities and the network source's tags.
 */
package app.geofence;

import static app.notification.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.draratro.mobiletour.application.NetworkChangeIntentService;
import com.draratro.mobiletour.feature.geofence.GeofenceAddRemoveIntentService;
import com.draratro.mobiletour.feature.geofence.GeofenceResetCooldownsIntentService;
import com.draratro.mobiletour.feature.geofence.GeofenceTransitionIntentService;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

/**
 * With location granted, the content's fences are registered with the location
 * stand-in; a transition it fires gives the enter notification and entry tag (none inside the
 * cooldown, again after the cooldown reset); leaving the group's last fence runs its exit action; a
 * fence with a later start is added by its start alarm; a Wi-Fi network from the content's
 * wifiNetworks adds its tags.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceAndWifiJobsTest {

    @Before
    public void setUp() {
        // Reset before and after each test, so fences registered in one test do not carry into the
        // next.
        LocationStandIn.reset();
        // Permission is granted before the content is loaded and the fences are set up.
        shadowOf(application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        loadContent();
        app().connectGeofenceClient();
        app().initBeaconsAndGeofences();
    }

    @After
    public void tearDown() {
        LocationStandIn.reset();
    }

    /** The location service's part: it fires the transition; the job the receiver queues is run. */
    private void transition(int type) {
        // fireGeofenceTransition is expected to return 1 for the geo-campus request id.
        assertEquals(1, LocationStandIn.fireGeofenceTransition(type, null, "geo-campus"));
        // The condition never holds, so this only lets time pass for the receiver to send its
        // broadcast.
        waitFor(() -> false, 5);
        List<Intent> sent = shadowOf(application()).getBroadcastIntents();
        // The latest broadcast is taken, since earlier transitions in the same test leave theirs
        // in the list.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("geofence_broadcast_intent", broadcast.getAction());
        // The service's job runs on this thread, with the broadcast as its work.
        Robolectric.buildService(GeofenceTransitionIntentService.class, broadcast).create().get().onHandleWork(broadcast);
    }

    @Test
    public void fencesAreRegisteredAndEnterNotifiesOnceAndTags() {
        assertTrue(waitFor(() -> !LocationStandIn.registeredGeofences().isEmpty(), 100));
        assertEquals("geo-campus", LocationStandIn.registeredGeofences().get(0).getRequestId());

        transition(Geofence.GEOFENCE_TRANSITION_ENTER);
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
        assertTrue(component().getNetworkSource().hasTag("on_campus"));

        // Notifications are cleared so the count below shows only what the second enter gives;
        // zero means the cooldown held.
        notificationManager().cancelAll();
        transition(Geofence.GEOFENCE_TRANSITION_ENTER);
        waitFor(() -> false, 20);
        assertEquals(0, shownNotifications());

        // The cooldown reset job clears GeofencePrefs: after leaving, the next enter notifies again.
        Robolectric.buildService(GeofenceResetCooldownsIntentService.class).create().get().onHandleWork(new Intent());
        transition(Geofence.GEOFENCE_TRANSITION_EXIT);
        transition(Geofence.GEOFENCE_TRANSITION_ENTER);
        assertTrue(waitFor(() -> shownNotifications() == 1, 100));
    }

    @Test
    public void leavingTheGroupsLastFenceRunsItsExitAction() {
        assertTrue(waitFor(() -> !LocationStandIn.registeredGeofences().isEmpty(), 100));
        transition(Geofence.GEOFENCE_TRANSITION_ENTER);
        waitFor(() -> false, 10);
        transition(Geofence.GEOFENCE_TRANSITION_EXIT);

        // Started activities are drained until the click-action router appears, since others may
        // have been started before it.
        Intent started = shadowOf(application()).getNextStartedActivity();
        while (started != null && !ClickActionRoutingActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(application()).getNextStartedActivity();
        }
        assertNotNull(started);
        // Its click-action data is expected to carry the exit action's Goodbye text.
        assertTrue(started.getStringExtra("click_action_data_key").contains("Goodbye"));
    }

    @Test
    public void aFenceThatStartsLaterIsAddedByItsStartAlarm() {
        assertTrue(waitFor(() -> !LocationStandIn.registeredGeofences().isEmpty(), 100));
        // At first only one fence is registered; the later one waits for its start alarm.
        assertEquals(1, LocationStandIn.registeredGeofences().size());

        // The alarm's time has come: the host delivers its broadcast; the job the receiver queues is run.
        AlarmManager alarms = (AlarmManager) application().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The saved intent of the alarm's PendingIntent is the add/remove broadcast handed to the
        // job.
        Intent start = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("add_remove_geofence_broadcast_intent", start.getAction());
        Robolectric.buildService(GeofenceAddRemoveIntentService.class, start).create().get().onHandleWork(start);

        // The new fence geo-expo is appended after geo-campus.
        assertEquals(2, LocationStandIn.registeredGeofences().size());
        assertEquals("geo-expo", LocationStandIn.registeredGeofences().get(1).getRequestId());
    }

    @Test
    public void connectingToAListedWifiNetworkAddsItsTags() {
        WifiManager wifi = (WifiManager) application().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration keeps SSIDs wrapped in double quotes, so the quotes are part of the
        // value.
        config.SSID = "\"Visitor WiFi\"";
        int networkId = wifi.addNetwork(config);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The connection info carries the id addNetwork returned, which ties the connected network
        // to this SSID.
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifi).setConnectionInfo(info);

        Intent change = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // A connected NetworkInfo of type 1 (TYPE_WIFI) is put in the state-change intent as its
        // network info extra.
        change.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildService(NetworkChangeIntentService.class, change).create().get().onHandleWork(change);

        // Tagging may finish after onHandleWork returns, so the test polls for wifi_visitor.
        assertTrue(waitFor(() -> component().getNetworkSource().hasTag("wifi_visitor"), 40));
    }
}
