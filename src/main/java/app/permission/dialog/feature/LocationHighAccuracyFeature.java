/*
 * Treats location as high accuracy only when both the GPS and the network provider are enabled,
 * and opens the location settings screen to turn it on.
 */
package app.permission.dialog.feature;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.draratro.psatour.R;

/** High-accuracy location: both the GPS and the network provider are on. */
public class LocationHighAccuracyFeature extends FeatureConfiguration {

    public LocationHighAccuracyFeature(Context context, String category) {
        super(context, category);
    }

    @Override
    public String getKey() {
        // Kept distinct from "location_enabled" so the dialog factory tracks the two location
        // features separately.
        return "location_high_accuracy";
    }

    @Override
    public boolean isGranted() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers must be on: GPS on with network off gives false here, while the
        // location-enabled feature would give true. A null manager short-circuits to false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public String getName() {
        return context.getString(R.string.feature_location_high_accuracy_name);
    }

    @Override
    public String getRationale() {
        return context.getString(R.string.feature_location_high_accuracy_rationale);
    }

    @Override
    public String getButtonText() {
        return context.getString(R.string.feature_turn_on);
    }

    @Override
    public void enable() {
        // The same settings screen as the location-enabled feature, since both providers are
        // switched there.
        startSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
