/*
 * Starts GuidedTourActivity with the click action's refFeature under ref_feature_key.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.guidedtour.GuidedTourActivity;

/**
 * Opens the guided tour screen of the click action's refFeature.
 */
public class GuidedTourAction extends ScreenClickAction {

    public GuidedTourAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refFeature = getRefFeature();
        // An empty or missing refFeature makes the tap a silent no-op, with nothing logged or
        // reported.
        if (TextUtils.isEmpty(refFeature)) {
            return;
        }
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, GuidedTourActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        c.startActivity(launchIntent);
    }
}
