package app.data.query;

import com.google.firebase.database.DatabaseReference;

import rx.Emitter;
import rx.functions.Action1;

/**
 * Listens to the path and keeps the reference and its listener in the data store, keyed by the
 * last part of the path.
 */
public class ParseCall<K> implements Action1<Emitter<K>> {

    public final FirebaseDataStore store;
    public final String path;
    public final Class<K> type;
    public final K fallback; // fallback is value we pass downstream if json parsing fails.

    public ParseCall(FirebaseDataStore parent, final String path, final Class<K> dataClass, K fallback) {
        this.path = path;
        this.store = parent;
        this.type = dataClass;
        this.fallback = fallback;
    }

    @Override
    public void call(final Emitter<K> subscriber) {
        // With no slash, lastIndexOf gives -1 and the key is the whole path; a trailing slash
        // gives an empty key.
        int index = this.path.lastIndexOf('/');
        final String key = this.path.substring(index + 1);
        DatabaseReference pathRef = this.store.firebase.getReference(this.path);
        // Paths ending in the same last part share one key, so a later call replaces the earlier
        // reference and listener.
        this.store.pathReferences.put(key, pathRef);
        this.store.listeners.put(key, new ParseSubscriber(this, subscriber));
        // Registers a lasting listener, so every later change at the path is parsed and emitted
        // again.
        this.store.pathReferences.get(key).addValueEventListener(this.store.listeners.get(key));
    }
}
