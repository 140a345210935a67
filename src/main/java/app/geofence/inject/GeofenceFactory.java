/*
 * Marker interface with no members, implemented by GeofenceFactoryImpl.
 */
package app.geofence.inject;

public interface GeofenceFactory {
}
