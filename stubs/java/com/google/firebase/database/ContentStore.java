/*
 * Serves reads and writes from one in-memory JSON tree with no server behind it, so nothing
 * written reaches other clients or outlives the process.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the Firebase Realtime Database stand-in (the SDK is not served here): the database
 * itself, one JSON tree read from the content file named by the system property
 * {@value #FILE_PROPERTY} (default {@value #DEFAULT_FILE}), plus the live value listeners. Writes
 * through {@link DatabaseReference#setValue} change the tree in memory and call every listener
 * whose location the change touches, as the real database does when its content is edited.
 * Listeners are called on the main thread, after the call that registered them returns.
 */
final class ContentStore {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/data/firebase-database.json";

    private static ContentStore instance;

    private JsonElement root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final List<String> syncedPaths = new ArrayList<>();
    private Handler mainHandler;

    static synchronized ContentStore get() {
        if (instance == null) {
            instance = new ContentStore(load());
        }
        return instance;
    }

    private ContentStore(JsonElement root) {
        this.root = root;
    }

    private static JsonElement load() {
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new DatabaseException("Can't read the database content file " + file.getAbsolutePath(), e);
        }
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    out.add(part);
                }
            }
        }
        return out;
    }

    static String join(List<String> segments) {
        return String.join("/", segments);
    }

    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            node = childOf(node, key);
            if (node == null) {
                return null;
            }
        }
        return node == null ? null : node.deepCopy();
    }

    static JsonElement childOf(JsonElement node, String key) {
        if (node != null && node.isJsonObject()) {
            JsonElement child = node.getAsJsonObject().get(key);
            return child == null || child.isJsonNull() ? null : child;
        }
        if (node != null && node.isJsonArray()) {
            try {
                int index = Integer.parseInt(key);
                if (index >= 0 && index < node.getAsJsonArray().size()) {
                    return node.getAsJsonArray().get(index);
                }
            } catch (NumberFormatException ignored) {
                // not an index
            }
        }
        return null;
    }

    void write(List<String> path, JsonElement value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root = value == null ? new JsonObject() : value;
            } else {
                if (!holds(root, path.get(0))) {
                    root = new JsonObject();
                }
                JsonElement parent = root;
                for (int i = 0; i < path.size() - 1; i++) {
                    JsonElement next = childOf(parent, path.get(i));
                    // If a write uses an index past a list's end, the whole list is replaced by a
                    // new object and its items are lost. For example, writing key 5 into [a,b,c]
                    // leaves only {"5": value}. Firebase stores lists as keyed children, so the
                    // other items would stay.
                    if (next == null || !holds(next, path.get(i + 1))) {
                        next = new JsonObject();
                        put(parent, path.get(i), next);
                    }
                    parent = next;
                }
                String last = path.get(path.size() - 1);
                // A null written at a list index is stored as a JSON null, unlike Firebase, where
                // writing null removes that child.
                if ((value == null || value instanceof JsonNull) && parent.isJsonObject()) {
                    parent.getAsJsonObject().remove(last);
                } else {
                    put(parent, last, value == null ? JsonNull.INSTANCE : value);
                }
            }
        }
        // Every listener whose path overlaps the written one is called, even when its value did
        // not change; Firebase raises value events only on an actual change.
        for (Registration registration : registrations) {
            if (touches(registration.query.path, path)) {
                deliver(registration);
            }
        }
    }

    /** {@code key} can be written in {@code node}: any key of an object, an existing index of a list. */
    private static boolean holds(JsonElement node, String key) {
        return node.isJsonObject() || (node.isJsonArray() && childOf(node, key) != null);
    }

    /** Sets {@code key} of {@code parent}, one that {@link #holds} says it can take. */
    private static void put(JsonElement parent, String key, JsonElement value) {
        if (parent.isJsonArray()) {
            parent.getAsJsonArray().set(Integer.parseInt(key), value);
        } else {
            parent.getAsJsonObject().add(key, value);
        }
    }

    /** A change at {@code changed} is seen at {@code watched} when one path holds the other. */
    private static boolean touches(List<String> watched, List<String> changed) {
        int n = Math.min(watched.size(), changed.size());
        return watched.subList(0, n).equals(changed.subList(0, n));
    }

    void addListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, once);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration);
    }

    void removeListener(ValueEventListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
                registration.removed = true;
            }
        }
    }

    /**
     * This only records the path, and nothing in this class reads it back, whereas Firebase keeps
     * that location's data fresh in its local cache.
     */
    synchronized void keepSynced(List<String> path, boolean synced) {
        String joined = join(path);
        syncedPaths.remove(joined);
        if (synced) {
            syncedPaths.add(joined);
        }
    }

    private void deliver(final Registration registration) {
        final DataSnapshot snapshot = registration.query.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                if (!registration.removed) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        volatile boolean removed;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    static List<String> child(List<String> path, String childPath) {
        List<String> out = new ArrayList<>(path);
        out.addAll(segments(childPath));
        return out;
    }
}
