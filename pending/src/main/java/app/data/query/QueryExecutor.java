package app.data.query;

import s.k.b;

/**
 * Runs a prefix search on "searchToken" under the given path when subscribed, storing the
 * reference, query and listener on the repo under the range key.
 */
public class QueryExecutor implements b {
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
        createQuery((s.b) subscriber);
    }

    private void createQuery(s.b observer) {
        String key = rangeQuery.key;
        // Storing the reference under the key replaces any earlier one for the same key.
        repo.pathReferences.put(key, repo.firebase.a(path));
        c.i.e.h.f_2 searchQuery = repo.pathReferences.get(key).a("searchToken");

        // create the startAt / endAt conditions
        String startValue = rangeQuery.key;
        c.i.e.h.p.n_2 startNode;
        if (startValue != null) {
            startNode = new c.i.e.h.p.r_2(startValue, c.i.e.h.p.g_2.e);
        } else {
            startNode = c.i.e.h.p.g_2.e;
        }
        c.i.e.h.n.u0.n_2.a(null);
        // Only a simple value or an empty node can bound the range, so a null key falls back to
        // the empty node.
        if (!startNode.k() && !startNode.isEmpty()) {
            throw new IllegalArgumentException("Can only use simple values for startAt()");
        }
        // A query can carry only one start bound, so reusing a query that already has one throws.
        if (searchQuery.c_4.i()) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        c.i.e.h.n.v0.j_2 startParams = searchQuery.c_4.b(startNode, null);
        searchQuery.a(startParams);
        searchQuery.b(startParams);
        c.i.e.h.f_2 startQuery = new c.i.e.h.f_2(searchQuery.a_4, searchQuery.b_3, startParams, searchQuery.d);

        // Ending at the key plus "z" keeps the range to tokens that begin with the key, e.g. key
        // "cam" covers "cam" up to "camz". The sum is never null, so the empty node branch below
        // is never taken.
        String endValue = rangeQuery.key + "z";
        c.i.e.h.p.n_2 endNode;
        if (endValue != null) {
            endNode = new c.i.e.h.p.r_2(endValue, c.i.e.h.p.g_2.e);
        } else {
            endNode = c.i.e.h.p.g_2.e;
        }
        c.i.e.h.n.u0.n_2.a(null);
        if (!endNode.k() && !endNode.isEmpty()) {
            throw new IllegalArgumentException("Can only use simple values for endAt()");
        }
        if (startQuery.c_4.g()) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        c.i.e.h.n.v0.j_2 endParams = startQuery.c_4.a(endNode, null);
        startQuery.a(endParams);
        startQuery.b(endParams);
        // The finished query replaces repo.database, so only the latest range query is held there.
        repo.database = new c.i.e.h.f_2(startQuery.a_4, startQuery.b_3, endParams, startQuery.d);

        // The listener is kept under the key before attaching so that the same instance can be
        // looked up later.
        repo.listeners.put(key, new ListSubscriber(this, observer));
        repo.database.b(repo.listeners.get(key));
    }
}
