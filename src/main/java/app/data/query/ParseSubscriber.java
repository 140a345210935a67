/*
 * Parses every value update at a ParseCall's path into its target type and emits it. Unlike
 * DataSubscriber, it stays attached to the path. A failed parse emits the ParseCall's fallback
 * instead of an error and records the path with Crashlytics.
 */
package app.data.query;

import ads.bridge.Logger;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import rx.Emitter;

public class ParseSubscriber implements ValueEventListener {

  public final ParseCall parent;
  public final Emitter subscriber;

  public ParseSubscriber(ParseCall parent, final Emitter subscriber){
    this.parent = parent;
    this.subscriber = subscriber;
  }


  /**
   * parses the snapshot and passes it on, or passes on the fallback if the json is malformed
   * @param dataSnapshot
   */
  @Override public void onDataChange(DataSnapshot dataSnapshot) {

    try {
      final String jsonString = parent.store.gson.toJson(dataSnapshot.getValue());
      Object data = parent.store.gson.fromJson(jsonString, parent.type);
      subscriber.onNext(data);

    } catch(Exception e){
      Logger.error(FirebaseDataStore.tag(),"Malformed Json at path"+ parent.path, new Object[0]);
      subscriber.onNext(parent.fallback);

      Crashlytics.setString("path", parent.path);
      Crashlytics.logException(e);
    }
  }

  @Override
  public void onCancelled(DatabaseError error) {
    Logger.error(FirebaseDataStore.tag(),"error creating observable on path"+ error.getMessage(), new Object[0]);
    subscriber.onError(new Throwable(error.getMessage()));
  }
}
