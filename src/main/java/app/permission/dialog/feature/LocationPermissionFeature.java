/*
 * Checks for and asks for the fine-location runtime permission. From an activity it shows the
 * system permission prompt; from any other context it can only open the application settings
 * screen.
 */
package app.permission.dialog.feature;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draratro.psatour.R;

/** The fine-location permission; asked for with request code 1, which the screens handle. */
public class LocationPermissionFeature extends FeatureConfiguration {

    /**
     * The activity's permission-result callback receives this code, so it must not clash with
     * another request code that the activity uses.
     */
    public static final int REQUEST_CODE = 1;

    public LocationPermissionFeature(Context context, String category) {
        super(context, category);
    }

    @Override
    public String getKey() {
        return "location_permission";
    }

    @Override
    public boolean isGranted() {
        // Only fine location is checked, so holding coarse location alone counts as not granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getName() {
        return context.getString(R.string.feature_location_permission_name);
    }

    @Override
    public String getRationale() {
        return context.getString(R.string.feature_location_permission_rationale);
    }

    @Override
    public String getButtonText() {
        return context.getString(R.string.feature_allow);
    }

    @Override
    public void enable() {
        // requestPermissions needs an Activity, and the answer arrives later in that activity's
        // callback, not here.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        } else {
            // With no activity no prompt can be shown, so the user has to grant the permission in
            // settings.
            startSettings(Settings.ACTION_APPLICATION_SETTINGS);
        }
    }
}
