package app.beacon;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Clock;

/**
 * Stores timestamps about the last time a notification was posted for a beacon.
 */
public class LastNotifyStore {
    /** Holds the last notification time per beacon. */
    public SharedPreferences prefs;

    /** Used to determine if enough time has passed since last notification. */
    public Clock clock;

    /**
     * The context argument is not stored.
     */
    public LastNotifyStore(final SharedPreferences prefs,
                                        final Clock clock, final Context context) {
        this.prefs = prefs;
        this.clock = clock;
    }

    /**
     * Key format is "lastNotify_" plus the id, so id "A1" maps to "lastNotify_A1"; readers
     * elsewhere build the same key.
     */
    public final String lastNotifyKey(String uniqueId) {
        return "lastNotify_" + uniqueId;
    }

    /** Set an entry in shared preferences with a timestamp for this beacon. */
    public void markNotified(final String uniqueId) {
        String key = lastNotifyKey(uniqueId);
        long now = clock.now();
        // apply() writes asynchronously, so a read right after may still see the old value in
        // memory only.
        prefs.edit().putLong(key, now).apply();
    }
}
