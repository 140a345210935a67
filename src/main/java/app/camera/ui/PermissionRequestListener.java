/*
 * Dialog button handler that asks Android for the given permissions on behalf of the camera
 * activity, whichever button was pressed.
 */
package app.camera.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.draratro.mobiletour.feature.camera.CameraActivity;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;
    public final String[] permissions;

    public PermissionRequestListener(CameraActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 1 is passed back to the activity's onRequestPermissionsResult, so the
        // activity's result handling has to match on that value.
        ActivityCompat.requestPermissions(this.activity, this.permissions, 1);
    }
}
