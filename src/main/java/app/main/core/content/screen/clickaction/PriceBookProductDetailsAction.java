/*
 * Starts PriceBookProductDetailsActivity with the click action's refData under ref_data_key.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetailsActivity;

/**
 * Opens the price list of the product whose details page is the click action's refData.
 */
public class PriceBookProductDetailsAction extends ScreenClickAction {

    public PriceBookProductDetailsAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, PriceBookProductDetailsActivity.class);
        // No emptiness check is made, so the screen opens even without refData and must cope with
        // that case itself.
        launchIntent.putExtra("ref_data_key", getRefData());
        c.startActivity(launchIntent);
    }
}
