/*
 * Rx filter keeping an item only when its matchesType accepts the stored eventClass; a non-Event
 * item throws ClassCastException.
 */
package app.analytics3;

import app.analytics.event2.Event;

import rx.functions.Func1;

public class EventClassFilter implements Func1 {
    public final Class eventClass;

    public EventClassFilter(RxBus rxBus, Class eventClass)
    {
        this.eventClass = eventClass;
    }

    @Override
    public Object call(Object o) {
        return ((Event)o).matchesType(this.eventClass);
    }
}
