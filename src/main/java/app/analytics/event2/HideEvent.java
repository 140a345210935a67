/*
 * Payload-free bus event; matchesType accepts only the HideEvent class.
 */
package app.analytics.event2;

public class HideEvent implements Event {

    public HideEvent()
    {

    }

    @Override
    public boolean matchesType(Class c) {
        return c == HideEvent.class;
    }

}
