package app.geofence.monitor;

/**
 * Marker type with no members; GeofenceRegistrar casts it to GeofenceManager.
 */
public interface GeofenceCallbacks {
}
