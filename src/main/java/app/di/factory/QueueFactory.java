/*
 * Supplies the queue of RangeQuery items from AuthModule.provideUserQueue; this is the queue type
 * SessionProviderFactory takes as its task queue.
 */
package app.di.factory;

import app.data.query.RangeQuery;
import app.util.Preconditions;

import dagger.internal.Factory;

import java.util.Queue;

public final class QueueFactory implements Factory<Queue<RangeQuery>> {
    public final AuthModule module;

    public QueueFactory(AuthModule module) {
        this.module = module;
    }

    @Override
    public Queue<RangeQuery> get() {
        Queue<RangeQuery> queue = module.provideUserQueue();
        Preconditions.checkNotNull(queue, "Cannot return null from a non-@Nullable @Provides method");
        return queue;
    }
}
