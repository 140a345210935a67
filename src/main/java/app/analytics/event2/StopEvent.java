/*
 * Payload-free bus event; matchesType accepts only the StopEvent class.
 */
package app.analytics.event2;

public class StopEvent implements Event {

    @Override
    public boolean matchesType(Class c) {
        return c == StopEvent.class;
    }

}
