/*
 * Supplies a FirebaseDataStore by collecting seven dependencies and passing them, in parameter
 * order, to AuthModule.provideAuthManager. Its inputs match sibling factories by type:
 * LocalizedPath from ClockFactory, the PathQuery and Observer queue from PairQueueFactory, the
 * RangeQuery queue from QueueFactory and FirebaseDataCacher from ClientProviderFactory. The
 * FirebaseDataStore it yields is in turn taken by RouteProviderFactory.
 */
package app.di.factory;

import android.util.Pair;

import app.data.query.FirebaseDataCacher;
import app.data.query.FirebaseDataStore;
import app.data.query.LocalizedPath;
import app.data.query.PathQuery;
import app.data.query.RangeQuery;
import app.util.Preconditions;

import dagger.internal.Factory;

import java.util.Queue;

import javax.inject.Provider;
import com.google.gson.Gson;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import rx.Observer;

public final class SessionProviderFactory implements Factory<FirebaseDataStore> {
  public final AuthModule module;

  /**
   * Yields the FirebaseDatabase, passed first to the module.
   */
  public final Provider<FirebaseDatabase> trackerProvider;

  public final Provider<LocalizedPath> configProvider;

  public final Provider<Queue<Pair<PathQuery, Observer>>> pendingEventsProvider;

  /**
   * Yields a queue of String and ValueEventListener pairs, told apart from the PathQuery and
   * Observer queue only by its type arguments.
   */
  public final Provider<Queue<Pair<String, ValueEventListener>>> pendingTasksProvider;

  public final Provider<Queue<RangeQuery>> taskQueueProvider;

  public final Provider<FirebaseDataCacher> storageProvider;

  public final Provider<Gson> clockProvider;

  public SessionProviderFactory(
      AuthModule module,
      Provider<FirebaseDatabase> trackerProvider,
      Provider<LocalizedPath> configProvider,
      Provider<Queue<Pair<PathQuery, Observer>>> pendingEventsProvider,
      Provider<Queue<Pair<String, ValueEventListener>>> pendingTasksProvider,
      Provider<Queue<RangeQuery>> taskQueueProvider,
      Provider<FirebaseDataCacher> storageProvider,
      Provider<Gson> clockProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.pendingEventsProvider = pendingEventsProvider;
    this.pendingTasksProvider = pendingTasksProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FirebaseDataStore get() {
    // Arguments must stay in this order; the two Pair queues differ only in generic arguments,
    // which the compiler still checks, and every call fetches each dependency again.
    FirebaseDataStore dataStore =
        module.provideAuthManager(
            trackerProvider.get(),
            configProvider.get(),
            pendingEventsProvider.get(),
            pendingTasksProvider.get(),
            taskQueueProvider.get(),
            storageProvider.get(),
            clockProvider.get());
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable @Provides method");
    return dataStore;
  }
}
