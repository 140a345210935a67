package consent.client;

/**
 * Marker interface implemented by {@link RequestDispatcher}.
 */
public interface Trackable {
}
