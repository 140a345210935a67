/*
 * Starts PriceBookAccountActivity, passing the click action's refData under ref_data_key.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.pricebook.account.PriceBookAccountActivity;

/**
 * Opens the price book account picker; the optional refData holds the screen's texts and tags.
 */
public class PriceBookAccountAction extends ScreenClickAction {

    public PriceBookAccountAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, PriceBookAccountActivity.class);
        // The refData is passed even when empty, so the screen opens in every case.
        launchIntent.putExtra("ref_data_key", getRefData());
        c.startActivity(launchIntent);
    }
}
