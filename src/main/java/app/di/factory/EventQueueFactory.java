/*
 * Supplies the queue of string and ValueEventListener pairs from AuthModule.provideEventQueue.
 * Each get() returns a new empty LinkedList, so callers share one queue only if this factory is
 * wrapped in a scoped provider.
 */
package app.di.factory;

import android.util.Pair;

import app.util.Preconditions;

import dagger.internal.Factory;

import java.util.Queue;
import com.google.firebase.database.ValueEventListener;

public final class EventQueueFactory implements Factory {
    public final AuthModule module;

    public EventQueueFactory(AuthModule authModule) {
        this.module = authModule;
    }

    @Override
    public Object get() {
        Queue<Pair<String, ValueEventListener>> eventQueue = this.module.provideEventQueue();
        Preconditions.checkNotNull(eventQueue, "Cannot return null from a non-@Nullable @Provides method");
        return eventQueue;
    }
}
