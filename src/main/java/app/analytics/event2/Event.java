package app.analytics.event2;

/**
 * The bus filters events with matchesType, so every implementation must compare exact classes.
 */
public interface Event {

    /**
     *
     * Checks whether this event is exactly of the given class (c).
     *
     * @param c the event class to compare with
     * @return true if the class is the same as this event's class.
     */
    boolean matchesType(Class c);
}
