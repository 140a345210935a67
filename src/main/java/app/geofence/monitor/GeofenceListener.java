/*
 * Marker interface with no methods; GeofenceMonitor implements it.
 */
package app.geofence.monitor;

public interface GeofenceListener {
}
