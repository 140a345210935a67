/*
 * Opens the company information screen for the feature named by refFeature, passed as
 * ref_feature_key.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;

public class CompanyInformationAction extends ScreenClickAction {

    public CompanyInformationAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        String refFeature = getRefFeature();

        // Without a feature nothing is launched, but the screen-change event has already been
        // tracked and the inherited applyState still runs afterwards.
        if(TextUtils.isEmpty(refFeature)) {
            return;
        }

        Intent launchIntent = new Intent(c, CompanyInformationActivity.class);
        launchIntent.putExtra("ref_feature_key", refFeature);
        c.startActivity(launchIntent);
    }
}
