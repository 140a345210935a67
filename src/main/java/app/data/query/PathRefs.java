package app.data.query;

/**
 * PathRefs turns a PathQuery into an actual query by prepending the correct parent to the path
 * subject, e.g. refs/data/{endpoint}.
 *
 * It also contains methods to make these queries.
 */
public class PathRefs {
    public LocalizedPath localizedPath;
    public DontNotifySync dataStore;
    public FirebaseDataStore repo;
    public FirebaseAuthHelper listenerFactory;

    public PathRefs(DontNotifySync dataStore,
                    FirebaseAuthHelper listenerFactory,
                    FirebaseDataStore repo,
                    LocalizedPath localizedPath) {
        this.localizedPath = localizedPath;
        this.dataStore = dataStore;
        this.repo = repo;
        this.listenerFactory = listenerFactory;
    }

    public <K> void saveData(PathQuery<K> query) {
        // The prefix is added to the query's own path field, so passing the same query twice
        // doubles the prefix.
        query.path = "refs/data/" + query.path;
        // Data reads skip the cache, while the dontNotify and feature reads below go through get.
        repo.getUncached(query);
    }

    public <K> void saveDontNotify(PathQuery<K> query) {
        query.path = "refs/dontNotify/" + query.path;
        repo.get(query);
    }

    public <K> void saveFeature(PathQuery<K> query) {
        query.path = "refs/feature/" + query.path;
        repo.get(query);
    }


    /**
     * Range queries share the data prefix and run as a prefix search rather than a plain read.
     */
    public <K> void saveQuery(RangeQuery<K> query) {
        query.path = "refs/data/" + query.path;
        repo.query(query);
    }

}
