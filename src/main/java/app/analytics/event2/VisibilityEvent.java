/*
 * Bus event carrying one visible flag; matchesType accepts only VisibilityEvent.
 */
package app.analytics.event2;

public class VisibilityEvent implements Event {
    public boolean visible;
    public VisibilityEvent(boolean visible)
    {
        this.visible = visible;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == VisibilityEvent.class;
    }

}
