/*
 * Opens a product category for the refData parameter and picks one of two screens by login state.
 * When PriceBookUser reports a logged-in user, the price book category screen opens; otherwise the
 * plain category screen opens. Both receive refData under ref_data_key, and an empty refData opens
 * neither.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.datadisplay.ProductCategoryActivity;
import com.draratro.mobiletour.feature.pricebook.PriceBookUser;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryActivity;

public class ProductCategoryAction extends ScreenClickAction {

    public ProductCategoryAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {

        String refData = getRefData();

        if(TextUtils.isEmpty(refData)) {
            return;
        }

        // Login state is read on each click, so the same action can open different screens on
        // different clicks.
        if (PriceBookUser.INSTANCE.isLoggedIn()) {
            Context c = view.getContext();
            Intent launchIntent = new Intent(c, PriceBookProductCategoryActivity.class);
            launchIntent.putExtra("ref_data_key", refData);
            c.startActivity(launchIntent);
        } else {
            Context c = view.getContext();
            Intent launchIntent = new Intent(c, ProductCategoryActivity.class);
            launchIntent.putExtra("ref_data_key", refData);
            c.startActivity(launchIntent);
        }
    }
}
