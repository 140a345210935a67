package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): a location in the database.
 * {@link #setValue} is how a run or a test edits the content; the live listeners of the location
 * are then called with the new value.
 */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(ContentStore.child(path, pathString));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes a value (a String, number, Boolean, Map, List or a content object) at this location. */
    public Task<Void> setValue(Object value) {
        ContentStore.get().write(path, value == null ? null : new Gson().toJsonTree(value));
        // Already complete when returned; Firebase's completes when the server accepts the write.
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + ContentStore.join(path);
    }
}
