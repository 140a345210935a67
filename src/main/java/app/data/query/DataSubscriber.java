/*
 * Bridges a single database read to an Rx emitter. The snapshot's value is re-serialized to JSON
 * with the store's Gson and parsed into the ListDataCall's target type, then emitted. JSON syntax
 * errors and cancellations go to onError instead.
 */
package app.data.query;

import ads.bridge.Logger;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonSyntaxException;

import rx.Emitter;

public class DataSubscriber implements ValueEventListener {
  public final ListDataCall parent;
  public final Emitter subscriber;

  public DataSubscriber(ListDataCall parent, final Emitter subscriber){
    this.parent = parent;
    this.subscriber = subscriber;
  }

  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {

    try {
      // The round trip through JSON lets Gson map the snapshot's plain maps and lists onto the
      // target class.
      final String jsonString = parent.store.gson.toJson(dataSnapshot.getValue());
      Object data = parent.store.gson.fromJson(jsonString, parent.type);
      subscriber.onNext(data);
    } catch(JsonSyntaxException e) {
      subscriber.onError(e);
      Crashlytics.logException(e);
    }
  }

  @Override
  public void onCancelled(DatabaseError error) {
    Logger.error(FirebaseDataStore.tag(), "error creating observable on path: " + error.getMessage(), new Object[0]);
    subscriber.onError(new Throwable(error.getMessage()));
  }
}
