package app.data.query;

import s.k.b;

/**
 * Reads the value at a path once and hands it to the emitter.
 */
public class ListDataCall<K> implements b<s.b<K>> {
   public final FirebaseDataStore store;
   public final String path;
   public final Class<K> type;

   public ListDataCall(FirebaseDataStore parent, final String path, final Class<K> dataClass){
      this.path = path;
      this.store = parent;
      this.type = dataClass;
   }

   /**
    * Reads the value once; no listener is kept, so later changes do not reach the subscriber.
    */
   @Override
   public void call(final s.b<K> subscriber) {
      c.i.e.h.f_2 dataRef = store.firebase.a(path);

      dataRef.a(new DataSubscriber(this, subscriber));
   }
}
