package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.maps.MapActivity;

/**
 * Opens the campus map of the click action's refFeature, centred on the optional "marker" parameter.
 */
public class MapAction extends ScreenClickAction {

    public MapAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refFeature = getRefFeature();
        // Without a refFeature the map has nothing to load, so the tap does nothing.
        if (TextUtils.isEmpty(refFeature)) {
            return;
        }
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, MapActivity.class);
        // MapActivity reads the feature under "ref_feature", not "ref_feature_key".
        launchIntent.putExtra("ref_feature", refFeature);
        // Always put, even when "marker" is absent. The extra is then null.
        launchIntent.putExtra("marker_key", actionInfo.getParameter("marker"));
        c.startActivity(launchIntent);
    }
}
