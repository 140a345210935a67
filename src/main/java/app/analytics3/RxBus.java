/*
 * Routes Event objects through one serialized PublishSubject to per-class subscribers. The typed
 * register filters by matchesType, casts, switches to the constructor's scheduler, subscribes the
 * callback and files that subscription under the observer. post forwards an event only while a
 * subscriber exists, and unregister needs a prior register for the same observer.
 */
package app.analytics3;

import app.analytics.event2.Event;
import ads.bridge.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus: each observer's subscriptions are kept together so that unregister drops them all.
 */
public class RxBus {

    public final Subject<Event, Event> bus;
    public Map<Object, CompositeSubscription> subscriptions;
    public Scheduler post;

    public RxBus(Scheduler post)
    {
        // SerializedSubject lets onNext be called from several threads; the PublishSubject
        // delivers only events posted after a subscription starts.
        this.bus = new SerializedSubject<>(PublishSubject.<Event>create());
        this.subscriptions = new HashMap<>();
        this.post = post;
    }

    public void unregister(Object observer)
    {
        CompositeSubscription subscription = subscriptions.get(observer);

        if(subscription == null)
        {
            // Human error.
            throw new IllegalStateException("Error! Attempted to unregister something that was never registered!");
        }

        // Unsubscribing stops every callback of this observer, and removing the entry lets a later
        // register start from an empty composite.
        subscription.unsubscribe();
        subscription.clear();  // Remove the subscription.

        subscriptions.remove(observer);
    }

    public <T extends Event> void register(Object observer, Class<T> type, Action1<T> callback)
    {
        Scheduler eventPost = this.post;

        Subscription result =
                bus
                .filter(new EventClassFilter(this, type))  // Filter on Type.
                .map(new EventCastFunction(this))  // Cast to Event.
                .observeOn(eventPost)  // Listen from eventPost.
                .subscribe(callback); // Subscribe.

                // Add this to the local subscription.

        register(observer);
        // register(observer) just above guarantees the entry exists, so get cannot return null
        // here.
        subscriptions.get(observer).add( result );
    }

    public void post(Event event)
    {
        // With no subscriber the event is discarded, not queued, so events posted before the first
        // register are lost.
        if(bus.hasObservers())
        {
            bus.onNext(event);
        }
        else
        {
            Logger.debug("c", "No Observers are listening...", new Object[0]);
        }
    }

    /**
     * Opens the observer's subscription entry.
     */
    public void register(Object observer)
    {
        if (!subscriptions.containsKey(observer))
        {
            subscriptions.put(observer, new CompositeSubscription());
        }
    }
}
