/*
 * Marker interface with no members, implemented by ReceiverFactoryImpl.
 */
package app.geofence.inject;

public interface ReceiverFactory {
}
