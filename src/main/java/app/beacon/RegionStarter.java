/*
 * Runs on a background thread and replaces the beacon regions that the app-wide BeaconManager
 * watches with those from a freshly loaded list. It first stops every monitored and every ranged
 * region. Then, if the list is valid, it stores the list on the scanner for onRegionEntered to
 * match against. Finally it starts monitoring and ranging one region per beacon whose
 * "uuid,major,minor" string parses, naming each region by the beacon's unique id.
 */
package app.beacon;

import android.content.Context;
import android.os.RemoteException;

import ads.bridge.Logger;

import app.crash.CrashReporter;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconListInfo;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * Sets up monitoring for beacon regions.
 */
public class RegionStarter implements Runnable {

    /** Callback that received the beacon info. */
    public final ScanDataCallback callback;

    /** Beacon info to monitor. */
    public final BeaconListInfo beaconList;

    /**
     * The callback is kept for its scanner, which supplies the context and receives the beacon
     * list.
     */
    public RegionStarter(ScanDataCallback callback, BeaconListInfo beaconList) {
        this.callback = callback;
        this.beaconList = beaconList;
    }

    @Override
    public void run() {
        // The application context makes getInstanceForApplication return the one manager shared
        // across the app, the same one stopScanning uses.
        Context context = callback.scanner.context.getApplicationContext();
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);

        Logger.debug("c.a.a.l.b.b", "beaconManager exists: "
                + (beaconManager == null ? "no" : "yes"), new Object[0]);

        // Stopping first drops regions from any earlier config before the new list is added.
        for (Region monitored : new java.util.ArrayList<>(beaconManager.getMonitoredRegions())) {
            // A failure to stop one region is reported, and the loop goes on to the rest.
            try {
                beaconManager.stopMonitoringBeaconsInRegion(monitored);
            } catch (RemoteException e) {
                CrashReporter.logException(e);
            }
        }
        // The ranged regions come back read-only, so each one is stopped instead.
        for (Region ranged : new java.util.ArrayList<>(beaconManager.getRangedRegions())) {
            try {
                beaconManager.stopRangingBeaconsInRegion(ranged);
            } catch (RemoteException e) {
                CrashReporter.logException(e);
            }
        }

        // An invalid list leaves no regions running and leaves the scanner's previous beacon list
        // unchanged.
        if (beaconList.isValid()) {
            // The whole list is stored, including entries whose ids fail to parse below; those
            // entries get no region, so onRegionEntered can never match them.
            callback.scanner.beacons = beaconList.getBeacons();
            for (BeaconInfo beacon : beaconList.getBeacons()) {
                String uuidCombined = beacon.getUuidMajorMinor();
                UuidInfo uuidInfo = UuidInfo.parse(uuidCombined);

                // parse returns null for a wrong field count and that beacon is skipped; a
                // non-numeric major or minor throws from parse instead.
                if (uuidInfo != null) {
                    Logger.debug("c.a.a.l.b.b", "Adding beacon: %s, unique id: %s, title: %s, showDialog: %b",
                            uuidCombined, beacon.getUniqueId(), beacon.getNotificationTitle(), beacon.shouldAlertUser());
                    // For example, "uuid-string,1,2" becomes a region with that UUID, major 1 and
                    // minor 2, named by the beacon's unique id.
                    Region region = new Region(beacon.getUniqueId(),
                            Identifier.parse(uuidInfo.uuid),
                            Identifier.fromInt(uuidInfo.major),
                            Identifier.fromInt(uuidInfo.minor));
                    // A failure for one beacon is logged and reported, and the remaining beacons
                    // still start.
                    try {
                        beaconManager.startMonitoringBeaconsInRegion(region);
                        beaconManager.startRangingBeaconsInRegion(region);
                    } catch (RemoteException e) {
                        Logger.error("c.a.a.l.b.b", "Error adding to region: " + e.toString(), new Object[0]);
                        CrashReporter.logException(e);
                    }
                }
            }
        } else {
            Logger.error("c.a.a.l.b.b", "unable to start beacon scanning: missing data", new Object[0]);
        }
    }
}
