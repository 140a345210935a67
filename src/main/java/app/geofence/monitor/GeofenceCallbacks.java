package app.geofence.monitor;

/**
 * Told the outcome of the geofence requests that GeofenceRegistrar makes.
 */
public interface GeofenceCallbacks {
    void onConnected();

    void onConnectionFailed(Exception e);

    void onConnectionCancelled();
}
