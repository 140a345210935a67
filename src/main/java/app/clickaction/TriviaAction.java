/*
 * Opens the trivia screen for the feature named by refFeature, passed as ref_feature_key.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.trivia.TriviaActivity;

public class TriviaAction extends ScreenClickAction {

    public TriviaAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        // Reads the same key as getRefFeature, but directly. An empty value launches nothing,
        // while tracking and applyState still happen.
        String refFeature = actionInfo.getParameter("refFeature");

        if (TextUtils.isEmpty(refFeature)) {
            return;
        }

        Context c = view.getContext();
        Intent launchIntent = new Intent(c, TriviaActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        c.startActivity(launchIntent);
    }
}
