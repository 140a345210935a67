/*
 * Bus event wrapping an Android MotionEvent, read by field or getMotionEvent; matchesType accepts
 * only TouchEvent.
 */
package app.analytics.event2;

import android.view.MotionEvent;

public class TouchEvent implements Event {

    public MotionEvent motionEvent;

    /**
     * The MotionEvent reference is kept as passed.
     */
    public TouchEvent(MotionEvent m)
    {
        motionEvent = m;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == TouchEvent.class;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }
}
