package app.data.query;

import ads.bridge.Logger;

import s.b;

public class ParseSubscriber implements c.i.e.h.j_2 {

  public final ParseCall parent;
  public final b subscriber;

  public ParseSubscriber(ParseCall parent, final b subscriber){
    this.parent = parent;
    this.subscriber = subscriber;
  }


  /**
   * parses the snapshot and passes it on, or passes on the fallback if the json is malformed
   * @param dataSnapshot
   */
  @Override public void a(c.i.e.h.b dataSnapshot) {

    try {
      final String jsonString = parent.store.gson.a(dataSnapshot.a());
      Object data = parent.store.gson.a(jsonString, parent.type);
      subscriber.onNext(data);

    } catch(Exception e){
      Logger.error(FirebaseDataStore.tag(),"Malformed Json at path"+ parent.path, new Object[0]);
      subscriber.onNext(parent.fallback);

      // The path is recorded with the report so the bad data can be located.
      c.g.a.a.a("path", parent.path);
      c.g.a.a.a(e);
    }
  }

  @Override
  public void a(c.i.e.h.c_2 error) {
    Logger.error(FirebaseDataStore.tag(),"error creating observable on path"+ error.b, new Object[0]);
    subscriber.onError(new Throwable(error.b));
  }
}
