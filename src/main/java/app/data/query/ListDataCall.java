/*
 * Each subscription of the Observable built from this class performs a fresh one-time read at the
 * localized path. DataSubscriber does the parsing into type and the emitting, so this class only
 * resolves the reference.
 */
package app.data.query;

import com.google.firebase.database.DatabaseReference;

import rx.Emitter;
import rx.functions.Action1;

/**
 * Reads the value at a path once and hands it to the emitter.
 */
public class ListDataCall<K> implements Action1<Emitter<K>> {
   public final FirebaseDataStore store;
   public final String path;
   public final Class<K> type;

   public ListDataCall(FirebaseDataStore parent, final String path, final Class<K> dataClass){
      this.path = path;
      this.store = parent;
      this.type = dataClass;
   }

   @Override
   public void call(final Emitter<K> subscriber) {
      DatabaseReference dataRef = store.firebase.getReference(path);

      dataRef.addListenerForSingleValueEvent(new DataSubscriber(this, subscriber));
   }
}
