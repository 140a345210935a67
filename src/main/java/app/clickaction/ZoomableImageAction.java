/*
 * Opens the zoomable image screen for the refFeature parameter, passed as ref_feature_key.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.imagemap.ZoomableImageActivity;

public class ZoomableImageAction extends ScreenClickAction {

    public ZoomableImageAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        // refFeature is not checked, so a missing or empty value is still sent and the screen
        // always opens.
        String refFeature = getRefFeature();

        Context c = view.getContext();
        Intent launchIntent = new Intent(c, ZoomableImageActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        c.startActivity(launchIntent);
    }
}
