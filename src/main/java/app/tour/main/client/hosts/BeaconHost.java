package app.tour.main.client.hosts;

/** What the application offers to the beacon code: restarting the background scan and reloading. */
public interface BeaconHost {
    void restartBackgroundMonitoring();

    void initBeaconsAndGeofences();
}
