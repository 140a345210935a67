/*
 * Launches the AR preparation screen for one experience, passing the refFeature and experienceId
 * parameters as intent extras. Both values must be non-empty; otherwise it logs an error and
 * starts nothing. The inherited ScreenClickAction handling tracks the screen-change event before
 * execute and applies any state parameter after it, even when the launch was skipped.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.camera.ar.ARPrepareActivity;

/**
 * Click action that handles launching {@link ARPrepareActivity}.
 */
public class ArPrepareAction extends ScreenClickAction {

    public static final String LOG_TAG = ArPrepareAction.class.getSimpleName();

    public ArPrepareAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        // Comes from the inherited getRefFeature, which reads the same parameter map as
        // experienceId below.
        String refFeature = getRefFeature();
        // The experience id is read as-is; a missing or empty value is handled by the emptiness
        // test below.
        String experienceId = actionInfo.getParameter("experienceId");
        if (!TextUtils.isEmpty(refFeature) && !TextUtils.isEmpty(experienceId)) {
            Context c = view.getContext();
            Intent prepareArIntent = new Intent(c, ARPrepareActivity.class);
            prepareArIntent.putExtra("ref_feature_key", refFeature);
            prepareArIntent.putExtra("experience_id", experienceId);
            c.startActivity(prepareArIntent);
        } else {
            Logger.error(LOG_TAG, "Ref Feature or Experience Id was empty!");
        }
    }
}
