package app.data.query;

import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.ListCallback;

/**
 * Object used to collate all the fields required to make a query for data.
 *
 * PathRefs prepends the correct parent to its path before the query is made.
 */
public class PathQuery<K> {
    public String path;
    public Class<K> type;
    public DataCallback<K> callback;
    public ListCallback<K> listener;

    /**
     * The path is relative at construction, and PathRefs rewrites it in place before the query
     * runs.
     */
    public PathQuery(String path, Class<K> klass, DataCallback<K> callback) {
        this.path = path;
        this.type = klass;
        this.callback = callback;
    }
}
