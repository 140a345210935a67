/*
 * Opens the registration screen for refFeature, with a flag for showing the navigation drawer.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.registration.RegistrationActivity;

public class RegistrationAction extends ScreenClickAction {

    public RegistrationAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {

        // refFeature is not checked, so an empty or missing value is passed on as it is.
        String refFeature = getRefFeature();

        final String shouldShowDrawerArg = actionInfo.getParameter("showDrawer");
        // Only "true" in any letter case shows navigation; a missing showDrawer gives false,
        // unlike LegacyContactAction, where it defaults to true.
        boolean shouldShowDrawer = shouldShowDrawerArg != null && Boolean.valueOf(shouldShowDrawerArg);

        Context c = view.getContext();
        Intent launchIntent = new Intent(c, RegistrationActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        launchIntent.putExtra("show_navigation_key", shouldShowDrawer);
        c.startActivity(launchIntent);
    }
}
