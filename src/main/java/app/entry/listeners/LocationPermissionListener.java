/*
 * Dialog click listener that, on any button, asks the entry activity for the fine location
 * permission.
 */
package app.entry.listeners;

import android.Manifest;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.draratro.mobiletour.entry.EntryActivity;

public class LocationPermissionListener implements DialogInterface.OnClickListener {


    @NonNull
    public final EntryActivity activity;

    public LocationPermissionListener(@NonNull EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The result comes back to the activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }
}
