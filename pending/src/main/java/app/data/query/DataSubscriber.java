package app.data.query;

import ads.bridge.Logger;

import com.google.gson.JsonSyntaxException;

import s.b;

public class DataSubscriber implements c.i.e.h.j_2 {
  public final ListDataCall parent;
  public final b subscriber;

  public DataSubscriber(ListDataCall parent, final b subscriber){
    this.parent = parent;
    this.subscriber = subscriber;
  }

  @Override
  public void a(c.i.e.h.b dataSnapshot) {

    try {
      // The snapshot value is turned into JSON and parsed again, converting the raw map into the
      // requested type.
      final String jsonString = parent.store.gson.a(dataSnapshot.a());
      Object data = parent.store.gson.a(jsonString, parent.type);
      subscriber.onNext(data);
    } catch(JsonSyntaxException e) {
      subscriber.onError(e);
      c.g.a.a.a(e);
    }
  }

  @Override
  public void a(c.i.e.h.c_2 error) {
    Logger.error(FirebaseDataStore.tag(), "error creating observable on path: " + error.b, new Object[0]);
    // The database error message becomes the throwable message, so subscribers see only that text.
    subscriber.onError(new Throwable(error.b));
  }
}
