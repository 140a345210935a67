package app.analytics3;

import app.analytics.event2.Event;
import ads.bridge.Logger;

import java.util.HashMap;
import java.util.Map;

import s.g_2;
import s.i_2;

/**
 * Event bus: observers need an entry in subscriptions before register will accept them.
 */
public class RxBus {

    public final s.p.c_2<Event, Event> bus;
    public Map<Object, s.q.a> subscriptions;
    public g_2 post;

    public RxBus(g_2 post)
    {
        this.bus = new s.p.b<>(new s.p.a<>(new s.p.a.b<Event>()));
        this.subscriptions = new HashMap<>();
        this.post = post;
    }

    public void unregister(Object observer)
    {
        s.q.a subscription = subscriptions.get(observer);

        if(subscription == null)
        {
            // Human error.
            throw new IllegalStateException("Error! Attempted to unregister something that was never registered!");
        }

        subscription.unsubscribe();
        // The subscription is cleared both ways before its map entry is dropped.
        subscription.a();  // Remove the subscription.

        subscriptions.remove(observer);
    }

    /**
     * Throws unless the observer already has a subscription entry; this method never adds one.
     */
    public <T extends Event> void register(Object observer, Class<T> type, s.k.b<T> callback)
    {
        g_2 eventPost = this.post;

        // The chain is built and subscribed before the registration check, so a failing call has
        // already subscribed.
        i_2 result =
                bus
                .a(new EventClassFilter(this, type))  // Filter on Type.
                .b(new EventCastFunction(this))  // Cast to Event.
                .a(eventPost)  // Listen from eventPost.
                .a(callback); // Subscribe.

                // Add this to the local subscription.

        s.q.a subscription = subscriptions.get(observer);

        if(subscription == null)
        {
            // Human error.
            throw new IllegalStateException("Attempted to listen from an observer not yet registered!");
        }

        subscription.a( result );
    }

    public void post(Event event)
    {
        // Events posted with no observers are logged and dropped, not buffered.
        if(bus.a())
        {
            bus.onNext(event);
        }
        else
        {
            Logger.debug("c", "No Observers are listening...", new Object[0]);
        }
    }

}
