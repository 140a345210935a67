/*
 * Bus event carrying a single float value; matchesType accepts only FloatValueEvent.
 */
package app.analytics.event2;

public class FloatValueEvent implements Event {

    public float value;

    public FloatValueEvent(float f)
    {
        value = f;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == FloatValueEvent.class;
    }

}
