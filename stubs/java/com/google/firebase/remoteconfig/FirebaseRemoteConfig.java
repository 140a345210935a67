package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served here). {@link #fetch()} reads the
 * {@code remoteConfig} object of the settings file named by the system property
 * {@code firebase.settings.file} (default {@code stubs/data/firebase-settings.json}); a system
 * property {@code firebase.remoteconfig.<Key>} overrides the file's value for that key (so a run
 * can point {@code BaseUrl} at the backend stand-in's port). Fetched values are served by
 * {@link #getString} once {@link #activateFetched()} made them active.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the file on the calling thread and returns an already completed task, unlike Firebase,
     * whose fetch runs asynchronously over the network.
     */
    public Task<Void> fetch() {
        String file = System.getProperty("firebase.settings.file", "stubs/data/firebase-settings.json");
        Map<String, String> values = new HashMap<>();
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject settings = JsonParser.parseReader(reader).getAsJsonObject();
            if (settings.has("remoteConfig")) {
                for (Map.Entry<String, JsonElement> entry : settings.getAsJsonObject("remoteConfig").entrySet()) {
                    values.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new Exception("Remote config fetch failed: " + e.getMessage(), e));
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("firebase.remoteconfig.")) {
                values.put(name.substring("firebase.remoteconfig.".length()), System.getProperty(name));
            }
        }
        synchronized (this) {
            fetched = values;
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; false when there was nothing new to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
