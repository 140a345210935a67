package app.analytics3;

import app.analytics.event2.Event;

import s.k.n_2;

/**
 * Casts each bus item to Event; a non-Event throws ClassCastException.
 */
public class EventCastFunction implements n_2 {

    public EventCastFunction(RxBus rxBus) {
    }

    @Override
    public Object call(Object o) {
        return (Event)o;
    }
}
