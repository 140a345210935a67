/*
 * Opens the camera screen in QR mode by sending CameraMode.QR's type as feature_type_key. No click
 * parameters are read here, apart from the inherited event and state handling.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.camera.ui.CameraMode;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.camera.CameraActivity;

public class QrCameraAction extends ScreenClickAction {

    public QrCameraAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, CameraActivity.class);
        launchIntent.putExtra("feature_type_key", CameraMode.QR.type);
        c.startActivity(launchIntent);
    }
}
