/*
 * Bus event carrying one int index; matchesType accepts only IndexEvent.
 */
package app.analytics.event2;

public class IndexEvent implements Event {

    public int index;

    public IndexEvent(int index)
    {
        this.index = index;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == IndexEvent.class;
    }
}
