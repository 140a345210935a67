package app.data.query;

import com.google.firebase.database.Query;

import rx.Emitter;
import rx.functions.Action1;

/**
 * Runs a prefix search on "searchToken" under the given path when subscribed, storing the
 * reference, query and listener on the repo under the range key.
 */
public class QueryExecutor implements Action1 {
    public final FirebaseDataStore repo;
    public final RangeQuery rangeQuery;
    public final String path;

    public QueryExecutor(FirebaseDataStore repo, RangeQuery rangeQuery, String path) {
        this.repo = repo;
        this.rangeQuery = rangeQuery;
        this.path = path;
    }

    @Override
    public void call(Object subscriber) {
        createQuery((Emitter) subscriber);
    }

    private void createQuery(Emitter observer) {
        String key = rangeQuery.key;
        // Storing the reference under the key replaces any earlier one for the same key.
        repo.pathReferences.put(key, repo.firebase.getReference(path));
        Query searchQuery = repo.pathReferences.get(key).orderByChild("searchToken");

        // Ending at the key plus "z" keeps the range to tokens that begin with the key, e.g. key
        // "cam" covers "cam" up to "camz". A null key starts the range at the beginning.
        // The finished query replaces repo.database, so only the latest range query is held there.
        repo.database = searchQuery.startAt(rangeQuery.key).endAt(rangeQuery.key + "z");

        // The listener is kept under the key before attaching so that the same instance can be
        // looked up later.
        repo.listeners.put(key, new ListSubscriber(this, observer));
        repo.database.addValueEventListener(repo.listeners.get(key));
    }
}
