package app.maps.location;

/**
 * Marker interface with no members; callbacks elsewhere cast implementations to the map activity
 * handler.
 */
public interface LocationListener {
}
