/*
 * Opens the product detail screen for the item named by refData, passed as ref_data_key.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.datadisplay.ProductDetailActivity;

public class ProductDetailAction extends ScreenClickAction {

    public ProductDetailAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refData = getRefData();

        // An empty refData skips the launch, while the base class still tracks the event and
        // applies the state parameter.
        if(TextUtils.isEmpty(refData)) {
            return;
        }

        Context c = view.getContext();
        Intent launchIntent = new Intent(c, ProductDetailActivity.class);
        launchIntent.putExtra("ref_data_key", refData);
        c.startActivity(launchIntent);
    }
}
