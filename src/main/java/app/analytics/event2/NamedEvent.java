/*
 * Bus event with no stored data; matchesType accepts only NamedEvent.
 */
package app.analytics.event2;

public class NamedEvent implements Event {

    public NamedEvent(String name)
    {

    }

    @Override
    public boolean matchesType(Class c) {
        return c == NamedEvent.class;
    }

}
