/*
 * Payload-free bus event; matchesType accepts only the ShowEvent class.
 */
package app.analytics.event2;

public class ShowEvent implements Event {

    public ShowEvent() {

    }

    @Override
    public boolean matchesType(Class c) {
        return c == ShowEvent.class;
    }

}
