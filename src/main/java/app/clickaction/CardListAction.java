/*
 * Opens the card list screen, using refFeature when it is set and refData otherwise. When there is
 * a feature and the caller supplied an Intent through dispatchClick, that Intent is pointed at
 * CardListActivity so its existing extras go along. The refData branch always builds a new Intent,
 * and with neither parameter set nothing is launched.
 */
package app.clickaction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;

public class CardListAction extends ScreenClickAction {

    public CardListAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refFeature = getRefFeature();
        String refData = getRefData();

        if (!TextUtils.isEmpty(refFeature)) {
            // Check against the context to optionally use its values to launch the new activity.
            Context c = view.getContext();
            Intent launchIntent;
            if (context != null) {
                // The caller's Intent object is changed in place, so its new component and the
                // added ref_feature_key stay on it afterwards.
                launchIntent = context;
                launchIntent.setComponent(new ComponentName(c, CardListActivity.class));
            } else {
                launchIntent = new Intent(c, CardListActivity.class);
            }
            launchIntent.putExtra("ref_feature_key", refFeature);
            c.startActivity(launchIntent);
        } else if (!TextUtils.isEmpty(refData)) {
            Context c = view.getContext();
            Intent launchIntent = new Intent(c, CardListActivity.class);
            launchIntent.putExtra("ref_data_key", refData);
            c.startActivity(launchIntent);
        }
    }
}
