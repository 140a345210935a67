package app.data.query;

import android.util.Pair;

import ads.bridge.Logger;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import rx.Emitter;
import rx.Observable;
import rx.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

/**
 * This class queries the firebase real time database.
 * Requests made before the data is cached are queued and run once caching is done.
 * query() - this method queries the firebase list as an array.
 */
public class FirebaseDataStore implements PathListener {

  // local storage of listener and path references so we can remove them later
  public HashMap<String, ValueEventListener> listeners;
  /**
   * Keyed by the caller's unlocalized path, so listening to the same path again replaces the
   * stored entry.
   */
  public HashMap<String, DatabaseReference> pathReferences;
  public boolean started;

  // requests that are waiting for the cache to be ready
  public Queue<Pair<PathQuery, Observer>> pendingGets;
  public Queue<Pair<String, ValueEventListener>> pendingListens;
  public Queue<RangeQuery> pendingQueries;

  //database references!
  public FirebaseDatabase firebase;
  public FirebaseDataCacher cacher;
  public Query database;
  public Gson gson;
  public LocalizedPath config;

  public FirebaseDataStore(
       FirebaseDatabase database,
       LocalizedPath config,
       Queue<Pair<PathQuery, Observer>> pendingGets,
       Queue<Pair<String, ValueEventListener>> pendingListens,
       Queue<RangeQuery> pendingQueries,
       FirebaseDataCacher cacher,
       Gson gson){
    this.listeners = new HashMap<>();
    this.pathReferences = new HashMap<>();
    this.started = false;
    this.firebase = database;
    this.config = config;
    this.pendingGets = pendingGets;
    this.pendingListens = pendingListens;
    this.pendingQueries = pendingQueries;
    this.cacher = cacher;
    this.gson = gson;
  }

  public void listen(String path, ValueEventListener subscriber) {
    // Calls made before onPath are queued and replayed by flushPending in the same order.
    if(!started){
      this.pendingListens.add(new Pair<String, ValueEventListener>(path, subscriber));
    } else {
      final String localizedPath = config.getLocalizedPath() + path;
      Logger.debug("c.a.a.h.j.j", "Listening to Path: " + localizedPath, new Object[0]);


      DatabaseReference pathRef = this.firebase.getReference(localizedPath);
      // Adds a lasting value listener, so the subscriber is called on every change, not once.
      pathRef.addValueEventListener(subscriber);

      this.pathReferences.put(path, pathRef);
      this.listeners.put(path, subscriber);
    }
  }

  /**
   * get some data behind the path, a malformed json is passed on as null
   * @param query - the Data query with type and path information
   * @param <K> - the type of the Data you want
   */
  public <K> void getUncached(final PathQuery<K> query) {
    Observer observer = new Observer<K>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        Logger.error(tag(), "Error: " + e.getMessage(), new Object[0]);
        query.callback.onError();
      }

      @Override
      public void onNext(K object) {
        // A null result, such as from the null fallback for malformed JSON, is reported as an
        // error.
        if (object != null) {
          query.callback.onDataReady(object);
        } else {
          Logger.error(tag(), "No JSON data available at path " + query.path, new Object[0]);
          query.callback.onError();
        }
      }
    };

    if(!started){
      this.pendingGets.add(new Pair<PathQuery, Observer>(query, observer));
    } else {
      final String localizedPath = config.getLocalizedPath() + query.path;
      Logger.debug("c.a.a.h.j.j", "Get Uncached Data Path: " + localizedPath, new Object[0]);

      // Uses a null fallback, so malformed JSON reaches onNext as null and then onError.
      Observable.create(new ParseCall(this, localizedPath, query.type, null), Emitter.BackpressureMode.DROP).subscribe(observer);
    }
  }

  /**
   * get some data behind the path using persistence style caching
   * @param query - the Data query with type and path information
   * @param <K> - the type of the Data you want
   */
  public <K> void get(final PathQuery<K> query){

    // create a data stream stream
    Observer observer = new Observer<K>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        Logger.error(tag(), "Get Data Error: "+ e, new Object[0]);
        Logger.error("c.a.a.h.j.j", "StackTrace: "+ Arrays.toString(e.getStackTrace()), new Object[0]);

        query.callback.onError();
      }

      @Override
      public void onNext(K object) {

        // Missing data parses to null and goes to onError, so callers never get a null value.
        if (object != null) {
          query.callback.onDataReady(object);
        } else {
          Logger.error(tag(), "No JSON data available at path: " + query.path, new Object[0]);
          query.callback.onError();
        }
      }
    };

    getData(query, observer);
  }

  /**
   * query the Firebase database and return an array.
   * @param query - the query to run against the database with a path and a callback
   * @param <K> the type of the list items
   */
  public <K> void query(final RangeQuery<K> query) {
    // Queries made before onPath are queued and replayed once caching finishes or fails.
    if(!started){
      this.pendingQueries.add(query);
    } else {
      final String localizedPath = config.getLocalizedPath() + query.path;
      Logger.debug("c.a.a.h.j.j", "Query Data Path: " + localizedPath, new Object[0]);

      // get the observable call back
      QueryExecutor queryCall = new QueryExecutor(this, query, localizedPath);
      Observable<List<K>> queryObservable = Observable.create(queryCall, Emitter.BackpressureMode.DROP);

      Observer obsever = new Observer<List<K>>() {
        @Override public void onCompleted() {

        }
        @Override public void onError(Throwable e) {
          Logger.error(tag(), "Query Data Error: " + e.getMessage(), new Object[0]);

          query.listener.onError();
        }

        @Override public void onNext(List<K> object) {
          if (object != null) {
            query.listener.onDataReady(object);
          } else {
            Logger.error(tag(), "No JSON data available at path: " + query.path, new Object[0]);

            query.listener.onError();
          }
        }
      };

      queryObservable.subscribe(obsever);
    }

  }

  public final <K> void getData(final PathQuery<K> query, Observer<K> subscriber){
    // Both get and flushPending go through here, so requests replayed after start are not queued
    // again.
    if(!started){
      this.pendingGets.add(new Pair<PathQuery, Observer>(query, subscriber));
    } else {
      final String localizedPath = config.getLocalizedPath() + query.path;
      Logger.debug("c.a.a.h.j.j", "Get Data Path: " + localizedPath, new Object[0]);

      ListDataCall getFirebaseData = new ListDataCall(this, localizedPath, query.type);
      Observable<K> dataStoreObservable = Observable.create(getFirebaseData, Emitter.BackpressureMode.DROP);

      dataStoreObservable.subscribe(subscriber);
    }
  }


  /**
   * starts caching the initial data and runs the queued requests once that is done,
   * whether it succeeded or failed
   */
  @Override
  public void onPath(String key) {

    // Set before caching starts, so requests made during caching run right away instead of waiting
    // in the queues.
    this.started = true;
    // Success and failure both flush the queues, so queued requests run even when caching fails.
    class FlushCallback implements CacheCallback {
      public void onCached(){
        flushPending(FirebaseDataStore.this);
      }
      public void onError(){
        flushPending(FirebaseDataStore.this);
      }
    }
    // caches all our initial data
    this.cacher.cacheContent(new FlushCallback());
  }

  /**
   * runs the requests that were queued before the cache was ready
   * @param store
   */
  public static void flushPending(FirebaseDataStore store){

    // Gets run first, then listens, then queries; the order within each queue is kept.
    while(!store.pendingGets.isEmpty()){
      Pair<PathQuery, Observer> pair = (Pair<PathQuery, Observer>) store.pendingGets.poll();
      store.getData((PathQuery) pair.first, (Observer) pair.second);
    }
    while(!store.pendingListens.isEmpty()){
      Pair<String, ValueEventListener> pair = (Pair<String, ValueEventListener>) store.pendingListens.poll();
      store.listen((String)pair.first, (ValueEventListener) pair.second);
    }
    while(!store.pendingQueries.isEmpty()){
      RangeQuery query = store.pendingQueries.poll();
      store.query(query);
    }
  }

  public static String tag(){
    return "j";
  }
}
