/*
 * Payload-free bus event; matchesType accepts only the CloseEvent class.
 */
package app.analytics.event2;

public class CloseEvent implements Event {

    public CloseEvent()
    {

    }

    @Override
    public boolean matchesType(Class c) {
        return c == CloseEvent.class;
    }

}
