package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): a location, optionally ordered
 * by a child value and limited to a range of it ({@code orderByChild(...).startAt(...).endAt(...)}
 * or {@code equalTo(...)}), whose value can be read once or listened to. Backed by the content
 * file of {@link ContentStore}.
 */
public class Query {

    final List<String> path;
    final String orderBy;
    final String start;
    final String end;

    Query(List<String> path, String orderBy, String start, String end) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        ContentStore.get().addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        ContentStore.get().addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        ContentStore.get().removeListener(listener);
    }

    public void keepSynced(boolean keepSynced) {
        ContentStore.get().keepSynced(path, keepSynced);
    }

    public Query orderByChild(String child) {
        if (orderBy != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        return new Query(path, child, start, end);
    }

    public Query startAt(String value) {
        if (start != null) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        return new Query(path, orderBy, value, end);
    }

    public Query endAt(String value) {
        if (end != null) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        return new Query(path, orderBy, start, value);
    }

    public Query equalTo(String value) {
        return startAt(value).endAt(value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /** The value this query sees now: the children in the range, ordered by the child value. */
    DataSnapshot snapshot() {
        JsonElement value = ContentStore.get().read(path);
        // Without orderByChild any startAt or endAt range is ignored here, whereas the SDK applies
        // it to priority order.
        if (orderBy != null && value != null && (value.isJsonObject() || value.isJsonArray())) {
            List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
            if (value.isJsonObject()) {
                children.addAll(value.getAsJsonObject().entrySet());
            } else {
                for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                    children.add(new java.util.AbstractMap.SimpleEntry<>(String.valueOf(i), value.getAsJsonArray().get(i)));
                }
            }
            List<Map.Entry<String, JsonElement>> kept = new ArrayList<>();
            for (Map.Entry<String, JsonElement> child : children) {
                String key = sortValue(child.getValue());
                // A child lacking the ordering value is dropped whenever a bound is set, even
                // endAt alone, which the SDK keeps because missing values sort first there.
                boolean inRange = (start == null || (key != null && key.compareTo(start) >= 0))
                        && (end == null || (key != null && key.compareTo(end) <= 0));
                if (inRange) {
                    kept.add(child);
                }
            }
            Collections.sort(kept, (a, b) -> {
                String ka = sortValue(a.getValue());
                String kb = sortValue(b.getValue());
                if (ka == null || kb == null) {
                    return ka == null ? (kb == null ? a.getKey().compareTo(b.getKey()) : -1) : 1;
                }
                // Values and keys compare as plain strings, so "10" sorts before "9", while the
                // SDK orders numbers numerically and before strings, and integer keys numerically.
                int byValue = ka.compareTo(kb);
                return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
            });
            JsonObject ordered = new JsonObject();
            for (Map.Entry<String, JsonElement> child : kept) {
                ordered.add(child.getKey(), child.getValue());
            }
            value = kept.isEmpty() ? null : ordered;
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        return new DataSnapshot(key, value, getRef());
    }

    /** The ordering child's value as a string, or null when it is missing or not a plain value. */
    private String sortValue(JsonElement child) {
        JsonElement node = child;
        for (String key : ContentStore.segments(orderBy)) {
            node = ContentStore.childOf(node, key);
        }
        if (node instanceof JsonPrimitive) {
            return node.getAsString();
        }
        return null;
    }
}
