/*
 * Opens the FenbeLix tour entry screen for the refFeature parameter, with a flag that says whether
 * to build the tour.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.selfguidedtour.FenbeLixTourEntryActivity;

public class FenbeLixTourEntryAction extends ScreenClickAction {

    public FenbeLixTourEntryAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        // The Intent is created before the refFeature check, so an empty feature simply drops it
        // without starting anything.
        Intent launchIntent = new Intent(c, FenbeLixTourEntryActivity.class);

        final String refFeature = getRefFeature();
        if(TextUtils.isEmpty(refFeature)) {
            return;
        }

        boolean buildTour = false;
        final String buildTourStr = actionInfo.getParameter("buildTour");
        // buildTour stays false unless the parameter reads "true" in any letter case; "TRUE" gives
        // true, while "1" or a missing value gives false.
        if (!TextUtils.isEmpty(buildTourStr)) {
            buildTour = Boolean.valueOf(buildTourStr);
        }

        launchIntent.putExtra("ref_feature_key", refFeature);
        launchIntent.putExtra("build_tour_key", buildTour);
        c.startActivity(launchIntent);
    }
}
