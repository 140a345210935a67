/*
 * Starts CameraActivity in filters mode for the click action's refFeature, adding the firstFilter
 * parameter as an extra when it is set.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.camera.ui.CameraMode;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.camera.CameraActivity;

/**
 * Opens the camera in filters mode with the filters of the click action's refFeature, starting at
 * the optional "firstFilter" parameter.
 */
public class FiltersCameraAction extends ScreenClickAction {

    public FiltersCameraAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refFeature = getRefFeature();
        // Without a refFeature the tap does nothing: no screen opens and nothing is logged.
        if (TextUtils.isEmpty(refFeature)) {
            return;
        }
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, CameraActivity.class);
        // The mode is passed as the FILTERS constant's type field, not as the enum value itself.
        launchIntent.putExtra("feature_type_key", CameraMode.FILTERS.type);
        launchIntent.putExtra("ref_feature_key", refFeature);
        String firstFilter = actionInfo.getParameter("firstFilter");
        // An empty parameter adds no extra, leaving the starting filter to the camera screen.
        if (!TextUtils.isEmpty(firstFilter)) {
            launchIntent.putExtra("first_filter_key", firstFilter);
        }
        c.startActivity(launchIntent);
    }
}
