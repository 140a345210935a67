package ads.bridge;

import android.os.Bundle;

/** Stand-in for the settings handler of the Google Mobile Ads SDK: receives the settings bundle. */
public interface SettingsHandler extends SettingsCallback {
    void handleSettings(Bundle settings);
}
