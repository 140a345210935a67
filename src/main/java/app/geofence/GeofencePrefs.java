package app.geofence;

import android.content.SharedPreferences;

import app.util.Clock;

public class GeofencePrefs {

	// SharedPreferences
	public SharedPreferences preferences;
	public Clock clock;

	public GeofencePrefs(SharedPreferences preferences, Clock clock) {
		this.preferences = preferences;
		this.clock = clock;
	}

	/**
	 * @param uuid       the id of the geofence
	 * @param transition the transition
	 * @return return the notify key
	 */
	public final String notifyKey(String uuid, String transition) {
		// Example: uuid "a1" and "ENTER" give "lastNotify_a1_ENTER", so each geofence and
		// transition has its own timestamp.
		return "lastNotify_" + uuid + "_" + transition;
	}
}
