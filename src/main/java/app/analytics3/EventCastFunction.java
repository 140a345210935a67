/*
 * Rx map step that casts each item to Event and returns that same object.
 */
package app.analytics3;

import app.analytics.event2.Event;

import rx.functions.Func1;

public class EventCastFunction implements Func1 {

    public EventCastFunction(RxBus rxBus) {
    }

    @Override
    public Object call(Object o) {
        return (Event)o;
    }
}
