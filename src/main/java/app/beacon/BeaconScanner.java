package app.beacon;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.view.View;

import androidx.core.content.ContextCompat;

import ads.bridge.Logger;

import app.analytics.AppStateHelper;
import app.clickaction.ApplicationStateAction;
import app.clickaction.BaseClickAction;
import app.clickaction.CopyToClipboardAction;
import app.config.ConfigRepository;
import app.crash.CrashReporter;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.tour.client.AppStateHandler;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconListInfo;
import com.draratro.mobiletour.feature.alerts.AlertDialogActivity;
import com.draratro.mobiletour.feature.profile.ActivityFeedItem;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

/**
 * Monitors for beacons and takes corresponding actions via {@link BeaconNotifier}.
 */
public class BeaconScanner {

    /**
     * The beacons in this list have been returned from config and verified to be valid.
     */
    public List<BeaconInfo> beacons;

    public Context context;
    public LastNotifyStore lastNotify;
    public Restartable featureLoader;
    public ActionDispatcher activityFeed;
    public BeaconNotifier beaconNotifier;
    public ClickActionNotifier clickActionNotifier;
    public ClickActionFactory clickActionMapper;
    public AppStateHandler appState;


    /**
     * Fields are assigned before the receiver is built, since its callbacks call startScanning and
     * stopScanning on this instance.
     */
    public BeaconScanner(Context context,
                         ActionDispatcher activityFeed,
                         Restartable featureLoader,
                         ClickActionNotifier clickActionNotifier,
                         LastNotifyStore lastNotify,
                         AppStateHandler appState,
                         ClickActionFactory clickActionMapper,
                         BeaconNotifier beaconNotifier) {

        this.beacons = new ArrayList<BeaconInfo>();
        this.clickActionNotifier = clickActionNotifier;
        this.clickActionMapper = clickActionMapper;
        this.appState = appState;
        this.featureLoader = featureLoader;
        this.activityFeed = activityFeed;
        this.context = context;
        this.lastNotify = lastNotify;
        this.beaconNotifier = beaconNotifier;
        // Filter and receiver for the start/stop service broadcast, registered below.
        IntentFilter intentFilter = new IntentFilter("service_start_stop_broadcast_action");

        /*
         * Receives the broadcast messages to start or stop beacon service
         */
        BroadcastReceiver startStopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                Logger.debug(tag(), "startStopReceiver onReceive", new Object[0]);
                if ("service_start_stop_broadcast_action".equals(intent.getAction())) {
                    // A missing "enabled_service" extra defaults to true, which starts scanning.
                    boolean enabled = intent.getBooleanExtra("enabled_service",true);
                    Logger.debug("c.a.a.l.b.b", "startStopReceiver enabled=" + enabled, new Object[0]);
                    if (enabled) {
                        startScanning();
                    } else {
                        stopScanning();
                    }

                }
            }
        };
        context.registerReceiver(startStopReceiver, intentFilter);
    }

    /**
     * Returns true if user has given location permission
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Load beacon config and start monitoring for matches. */
    public void startScanning() {
        Logger.debug("b", "starting beacon scanning", new Object[0]);
        // Without fine location permission config is not loaded and no regions are added.
        if (hasLocationPermission()) {
            // Load the beacons feature data and update regions accordingly.
            ((ConfigRepository) featureLoader).loadData("beaconsFeature", BeaconListInfo.class,
                    new ScanDataCallback(this));

        } else {
            Logger.warn("c.a.a.l.b.b", "beacons do not have proper permissions to start");
        }
    }

    /** Stop monitoring for beacons. */
    public void stopScanning() {
        Logger.debug("b", "stopping beacon scanning", new Object[0]);
        Context context = this.context.getApplicationContext();
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        // Each region is stopped as RegionStarter started it, from a copy since stopping changes the set.
        for (Region region : new ArrayList<>(beaconManager.getMonitoredRegions())) {
            try {
                beaconManager.stopMonitoringBeaconsInRegion(region);
                beaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                CrashReporter.logException(e);
            }
        }
    }

    /**
     * Called by the BroadcastReceiver to implement actions when a Beacon region is entered.
     */
    public void onRegionEntered(String uuidMajorMinor) {
        Logger.debug("c.a.a.l.b.b", "Region entered: uuidMajorMinor: %s", uuidMajorMinor);
        // Expired app state is cleared first so the state checks below see a current value.
        appState.clearIfExpired();

        for (BeaconInfo beacon : beacons) {
            // Match is case-insensitive on the full "uuid,major,minor" string, and every matching
            // beacon is handled, not just the first.
            if (beacon.getUuidMajorMinor().equalsIgnoreCase(uuidMajorMinor)) {
                Logger.debug("c.a.a.l.b.b", "DorsaVia: beacon detected, uniqueId:"
                        + beacon.getUniqueId() + "UUID: " + uuidMajorMinor
                        + " Title: " + beacon.getNotificationTitle(),
                        new Object[0]);

                // Notify if this beacon never notified before or the last notification is over 12 hours old.
                LastNotifyStore lastNotify = this.lastNotify;
                long lastNotified = lastNotify.prefs.getLong(lastNotify.lastNotifyKey(beacon.getUniqueId()), 0L);
                // 43200000 ms is 12 hours (12 × 3600 × 1000). A stored 0 means never notified.
                boolean shouldNotify = lastNotified == 0L
                        || lastNotify.clock.now() - lastNotified > 43200000L;
                boolean debugMode = false;
                if (!shouldNotify) {
                    // Debug mode is only queried when the cooldown would otherwise block, letting
                    // it bypass the 12 hour limit.
                    debugMode = AppStateHelper.isDebugMode();
                    Logger.debug("c.a.a.l.b.b", "Beacon debug mode: %s",
                            debugMode ? "ON" : "OFF");
                }

                if (shouldNotify || debugMode) {

                    boolean launched = false;
                    List<ClickActionInfo> clickActionInfoList = beacon.getClickActions();

                    // Actions are built from the list before its null check, so the mapper
                    // receives null when the beacon has no click actions.
                    List<BaseClickAction> clickActions = clickActionMapper.createActions(clickActionInfoList);

                    if (clickActionInfoList != null && !clickActionInfoList.isEmpty()) {

                        // The first click action decides how the beacon is handled.
                        BaseClickAction firstAction = clickActions.get(0);
                        // App state change actions run immediately regardless of foreground or
                        // background.
                        if (firstAction instanceof ApplicationStateAction) {
                            Logger.debug("c.a.a.l.b.b", "App State Change Beacon detected, changing state", new Object[0]);
                            firstAction.onClick(new View(context));
                            launched = true;

                        } else if (firstAction instanceof CopyToClipboardAction) {
                            final ClickActionNotifier clickActionNotifier = this.clickActionNotifier;

                            // In the foreground every click action runs at once, not only the
                            // first; in the background one notification is posted.
                            if (!clickActionNotifier.application.isInBackground()) {
                                // The app is in the foreground, so perform the ClickAction now.
                                List<ClickActionInfo> clickActionInfos = beacon.getClickActions();
                                List<BaseClickAction> clickActionList = clickActionNotifier.clickActionMapper.createActions(clickActionInfos);
                                for (BaseClickAction clickAction : clickActionList) {
                                    clickAction.onClick(new View(clickActionNotifier.context));
                                }
                            } else {
                                // The app is in the background, so post a notification.
                                clickActionNotifier.postClickActionNotification(beacon);
                            }

                            launched = true;

                        } else if (beacon.shouldAlertUser()) {
                            // BelnoRia Case. If it's a BelnoRia, do not care about app state.
                            Logger.debug("c.a.a.l.b.b", "beacon tour stop show dialog", new Object[0]);

                            final ClickActionNotifier clickActionNotifier = this.clickActionNotifier;

                            // Tour stops show the dialog directly when foreground, ignoring
                            // required app state.
                            if (!clickActionNotifier.application.isInBackground()) {
                                // The app is in the foreground, so show the alert dialog right now.
                                Intent i = new Intent(clickActionNotifier.context, AlertDialogActivity.class);
                                i.putExtra("notification_key", beacon);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                clickActionNotifier.context.startActivity(i);
                            } else {
                                // The app is in the background, so post a notification.
                                clickActionNotifier.postClickActionNotification(beacon);
                            }

                            launched = true;

                        } else {
                            AppStateHandler state = this.appState;
                            boolean shouldHandle;

                            if (state.appState == null) {
                                Logger.debug("c.a.a.f.a", "currentState is null", new Object[0]);
                                shouldHandle = false;
                            } else {
                                // Handled only if the current state is in the beacon's required
                                // states; a null state never qualifies.
                                shouldHandle = beacon.getRequiredState().contains(state.appState.getState());
                            }

                            if (shouldHandle) {
                                // The Beacon should be handled because the correct app state is received
                                Logger.debug("c.a.a.l.b.b", "Tour state push notification", new Object[0]);

                                this.clickActionNotifier.postClickActionNotification(beacon);

                                launched = true;

                            } else {
                                // Not in the right state, so don't do anything.
                                Logger.debug("c.a.a.l.b.b", "Beacon was detected! Either not in the correct state to show or didn't know what to do with it", new Object[0]);
                            }
                        }

                        // If we should, then we've successfully posted an alert. Set the most recent time
                        if (launched) {
                            // The cooldown is stamped only when something was launched, so
                            // unhandled detections retry on the next entry; the feed item is
                            // posted once, here, whichever branch launched.
                            lastNotify.markNotified(beacon.getUniqueId());
                            postActivityFeedItem(beacon);
                        }

                    } else {

                        Logger.warn("c.a.a.l.b.b", "ClickActionList is null; probably old PSA style notification");

                        // Beacons without click actions are stamped before posting even though
                        // postNotification may return early on a null title.
                        this.lastNotify.markNotified(beacon.getUniqueId());
                        this.beaconNotifier.postNotification(beacon);
                    }
                }
            }
        }
    }

    /**
     * Called by the BroadcastReceiver to implement actions when a Beacon region is exited.
     */
    public void onRegionExited(String uuidMajorMinor) {
        Logger.debug("b", "Region exited: uuidMajorMinor: %s", uuidMajorMinor);
    }

    /** Create and send an Activity Feed item for the given Beacon. */
    public final void postActivityFeedItem(final BeaconInfo beacon) {
        ActivityFeedItem activityFeedItem =
                new ActivityFeedItem("beacon_entry", beacon.getActivityFeedMetadata());
        activityFeed.addActivityFeedItem(activityFeedItem);
    }

    public static String tag() {
        return "b";
    }
}
