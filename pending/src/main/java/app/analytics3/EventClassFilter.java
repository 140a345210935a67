package app.analytics3;

import app.analytics.event2.Event;

import s.k.n_2;

/**
 * Passes only events whose matchesType accepts the class given at construction.
 */
public class EventClassFilter implements n_2 {
    public final Class eventClass;

    public EventClassFilter(RxBus rxBus, Class eventClass)
    {
        this.eventClass = eventClass;
    }

    @Override
    public Object call(Object o) {
        // Any item that is not an Event throws ClassCastException here.
        return ((Event)o).matchesType(this.eventClass);
    }
}
