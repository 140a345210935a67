/*
 * Bus event carrying one float scale factor; matchesType accepts only ScaleEvent.
 */
package app.analytics.event2;

public class ScaleEvent implements Event {

    public float scale;

    public ScaleEvent(float scale)
    {
        this.scale = scale;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == ScaleEvent.class;
    }
}
