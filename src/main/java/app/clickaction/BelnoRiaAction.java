/*
 * Opens the BelnoRia tour-stop screen for refFeature, passing the tour feature, the preview and
 * display flags, and whether the launch came from a notification. The optional Intent given to
 * dispatchClick is read only for that notification flag. Plain onClick passes null, so the flag is
 * then false.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;

public class BelnoRiaAction extends ScreenClickAction {

    public BelnoRiaAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {

        final String refFeature = getRefFeature();
        // BelnoRia requires refFeature; without it nothing is launched.
        if(TextUtils.isEmpty(refFeature)) {
            return;
        }

        // A missing tourFeature is sent as an empty string rather than null.
        final String tourFeature = actionInfo.getParameter("tourFeature") == null ?
                "" : actionInfo.getParameter("tourFeature");

        Context c = view.getContext();
        Intent launchIntent = new Intent(c, BelnoRiaActivity.class);
        launchIntent.putExtra("tour_stop_ref_data_key", refFeature);
        launchIntent.putExtra("tour_feature_key", tourFeature);

        final String previewModeArg = actionInfo.getParameter("previewMode");
        // Only "true" in any letter case turns the flag on; a missing or other value, such as "1",
        // gives false. The same rule applies to displayMode below.
        boolean previewMode = previewModeArg != null && Boolean.valueOf(previewModeArg);
        launchIntent.putExtra("tour_stop_preview_key", previewMode);

        final String displayModeArg = actionInfo.getParameter("displayMode");
        boolean displayData = displayModeArg != null && Boolean.valueOf(displayModeArg);
        launchIntent.putExtra("display_data_key", displayData);

        // The flag is copied from the caller's Intent when there is one and defaults to false
        // otherwise.
        boolean fromNotification = context != null && context.getBooleanExtra("from_notification_key", false);
        launchIntent.putExtra("from_notification_key", fromNotification);

        c.startActivity(launchIntent);
    }
}
