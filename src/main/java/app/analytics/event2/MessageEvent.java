/*
 * Bus event carrying one message string; matchesType accepts only MessageEvent.
 */
package app.analytics.event2;

public class MessageEvent implements Event {

    public String message;

    public MessageEvent(String message)
    {
        this.message = message;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == MessageEvent.class;
    }

}
