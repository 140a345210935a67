/*
 * Payload-free bus event; matchesType accepts only the ReloadEvent class.
 */
package app.analytics.event2;

public class ReloadEvent implements Event {

    @Override
    public boolean matchesType(Class c) {
        return c == ReloadEvent.class;
    }

}
