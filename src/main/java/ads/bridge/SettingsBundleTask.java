/*
 * Background task that reads the stored auto_collect_location flag into a new Bundle, defaulting
 * to false, and hands the bundle to the settings callback.
 */
package ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public final class SettingsBundleTask extends BackgroundTask {
    public final Context context;
    public final SettingsCallback listener;

    public SettingsBundleTask(Context context, SettingsCallback listener) {
        super(null);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dispatchSettings() {
        final SharedPreferences prefs = Logger.getPreferences(context);
        final Bundle outgoingBundle = new Bundle();
        outgoingBundle.putBoolean("auto_collect_location", prefs.getBoolean("auto_collect_location", false));
        // With a null listener the bundle is built and dropped; a non-null listener must be a
        // SettingsHandler, or the cast throws.
        if (listener != null) {
            ((SettingsHandler) listener).handleSettings(outgoingBundle);
        }
    }
}
