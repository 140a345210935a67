/*
 * Bus event carrying one text string; matchesType accepts only TextEvent.
 */
package app.analytics.event2;

public class TextEvent implements Event{

    public String text;

    public TextEvent(String text)
    {
        this.text = text;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == TextEvent.class;
    }
}
