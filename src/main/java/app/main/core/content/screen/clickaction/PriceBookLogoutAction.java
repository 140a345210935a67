/*
 * Starts PriceBookLogOutActivity and passes no extras.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.pricebook.PriceBookLogOutActivity;

/**
 * Opens the price book log-out screen, which asks before it logs the user out.
 */
public class PriceBookLogoutAction extends ScreenClickAction {

    public PriceBookLogoutAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        // Nothing from the click action's info is read here; only the view's context is used.
        c.startActivity(new Intent(c, PriceBookLogOutActivity.class));
    }
}
