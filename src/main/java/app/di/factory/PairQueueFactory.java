/*
 * Supplies the queue of PathQuery and Observer pairs from AuthModule.provideResultQueue, with no
 * other dependency; SessionProviderFactory takes this queue type.
 */
package app.di.factory;

import android.util.Pair;

import app.data.query.PathQuery;
import app.util.Preconditions;

import dagger.internal.Factory;

import java.util.Queue;
import rx.Observer;

public final class PairQueueFactory implements Factory<Queue<Pair<PathQuery, Observer>>> {
    public final AuthModule module;

    public PairQueueFactory(AuthModule module) {
        this.module = module;
    }

    @Override
    public Queue<Pair<PathQuery, Observer>> get() {
        Queue<Pair<PathQuery, Observer>> queue = module.provideResultQueue();
        Preconditions.checkNotNull(queue, "Cannot return null from a non-@Nullable @Provides method");
        return queue;
    }
}
