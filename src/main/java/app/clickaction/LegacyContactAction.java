/*
 * Starts LegacyContactUsActivity with the feature, referral id, drawer flag and skippable flag
 * taken from the parameters. No parameter is required, so every click launches the screen, and
 * missing string values are passed on exactly as getParameter returns them.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity;

/**
 * A click action that launches the legacy integration of the Contact feature.
 */
public class LegacyContactAction extends ScreenClickAction {

    public LegacyContactAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        final String refFeature = getRefFeature();
        final String referral = actionInfo.getParameter("referral");

        final String showDrawerStr = actionInfo.getParameter("showDrawer");
        // showDrawer defaults to true and is turned off only by a non-empty value other than
        // "true", such as "false" or "no".
        boolean showDrawer = true;
        if (!TextUtils.isEmpty(showDrawerStr)) {
            showDrawer = Boolean.valueOf(showDrawerStr);
        }

        // skippable, by contrast, defaults to false: a missing value or any value other than
        // "true" gives false.
        final boolean skippable = Boolean.valueOf(actionInfo.getParameter("skippable"));

        final Context c = view.getContext();
        final Intent launchIntent = new Intent(c, LegacyContactUsActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        launchIntent.putExtra("referrer_id", referral);
        // The drawer flag is sent under first_launch_key, a name that differs from its parameter.
        launchIntent.putExtra("first_launch_key", showDrawer);
        launchIntent.putExtra("skippable_key", skippable);
        c.startActivity(launchIntent);
    }
}
