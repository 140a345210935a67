package consent.client;

/**
 * Marker type with no methods.
 */
public interface ConsentObserver {
}
