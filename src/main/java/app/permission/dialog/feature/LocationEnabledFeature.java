/*
 * Treats location as switched on when either the GPS or the network provider is enabled, and opens
 * the location settings screen to turn it on.
 */
package app.permission.dialog.feature;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.draratro.psatour.R;

/** Location services switched on (any provider). */
public class LocationEnabledFeature extends FeatureConfiguration {

    public LocationEnabledFeature(Context context, String category) {
        super(context, category);
    }

    @Override
    public String getKey() {
        // Must differ from every other feature's key, because the dialog factory remembers which
        // features it asked about by this key.
        return "location_enabled";
    }

    @Override
    public boolean isGranted() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network on gives true, where the high-accuracy
        // feature would give false. A null LocationManager gives false.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public String getName() {
        return context.getString(R.string.feature_location_enabled_name);
    }

    @Override
    public String getRationale() {
        return context.getString(R.string.feature_location_enabled_rationale);
    }

    @Override
    public String getButtonText() {
        return context.getString(R.string.feature_turn_on);
    }

    @Override
    public void enable() {
        // Nothing is returned from the settings screen, so the caller has to check isGranted again
        // afterwards.
        startSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
