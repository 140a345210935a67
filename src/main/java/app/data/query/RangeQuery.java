/*
 * A PathQuery that also holds a search key and returns its results as a list.
 */
package app.data.query;

import app.remoteconfig.listener.ListCallback;

public class RangeQuery<K> extends PathQuery<K> {
    public String key;

    public RangeQuery(String path, String key, Class<K> klass, ListCallback<K> callback) {
        super(path, klass, null);
        this.key = key;
        listener = callback;
    }
}
