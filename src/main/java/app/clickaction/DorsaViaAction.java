/*
 * Opens the DorsaVia screen only when both refFeature and refData are non-empty, passing them as
 * ref_feature_name and ref_data_name. Its createEvent builds the same InternalScreenChangeEvent as
 * the inherited one, from the screen type, the flattened parameters and the button text.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.InternalScreenChangeEvent;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

public class DorsaViaAction extends ScreenClickAction {

    public DorsaViaAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        String refFeature = getRefFeature();
        String refData = getRefData();

        // If either value is missing there is no launch, but the event is still tracked and the
        // state parameter is still applied.
        if(!TextUtils.isEmpty(refFeature) && !TextUtils.isEmpty(refData)) {
            Intent launchIntent = new Intent(c, DorsaViaActivity.class);
            launchIntent.putExtra("ref_feature_name", refFeature);
            launchIntent.putExtra("ref_data_name", refData);
            c.startActivity(launchIntent);
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new InternalScreenChangeEvent(screenType, actionInfo.getFlattenedParams(), getButtonText());
    }
}
