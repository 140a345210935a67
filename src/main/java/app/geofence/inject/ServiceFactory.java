/*
 * Marker interface with no members, implemented by ServiceFactoryImpl.
 */
package app.geofence.inject;

public interface ServiceFactory {
}
