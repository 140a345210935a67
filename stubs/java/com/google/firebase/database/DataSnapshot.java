package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): the value at a location at
 * one moment. {@link #getValue()} gives plain Java values as the SDK does (Map, List, Long, Double,
 * String, Boolean); {@link #getValue(Class)} maps the value onto a class (through Gson here).
 */
public class DataSnapshot {

    private final String key;
    private final JsonElement value;
    private final DatabaseReference ref;

    DataSnapshot(String key, JsonElement value, DatabaseReference ref) {
        this.key = key;
        this.value = value;
        this.ref = ref;
    }

    public String getKey() {
        return key;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        // A stored JSON null counts as existing here, since only a missing element gives false;
        // the SDK reports no data at a null value.
        return value != null;
    }

    public Object getValue() {
        return toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        try {
            return new Gson().fromJson(value, valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value + " to " + valueType.getName(), e);
        }
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String part : ContentStore.segments(path)) {
            node = ContentStore.childOf(node, part);
        }
        // The snapshot's key is the whole path given, so child("a/b").getKey() returns "a/b",
        // where the SDK returns the last segment, "b".
        return new DataSnapshot(path, node, ref.child(path));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue(), ref.child(entry.getKey())));
            }
        } else if (value != null && value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.get(i), ref.child(String.valueOf(i))));
            }
        }
        return children;
    }

    private static Object toPlain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toPlain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.matches("-?\\d+")) {
                return primitive.getAsLong();
            }
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
