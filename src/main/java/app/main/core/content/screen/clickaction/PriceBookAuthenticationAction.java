package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.InternalWebEvent;
import app.analytics2.EventTracker;
import app.clickaction.BaseClickAction;
import app.drawer.items.ActiveFeatureMatcher;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.pricebook.PriceBookUser;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;

/**
 * The price book log-in / log-out item: logged out, it opens the sign-in page (the click action's
 * url) in the app; the page's return link signs the user in. Logged in, it runs its log-out action.
 */
public class PriceBookAuthenticationAction extends BaseClickAction {

    public static final String LOG_TAG = PriceBookAuthenticationAction.class.getSimpleName();

    public ActiveFeatureMatcher features;
    public PriceBookLogoutAction logoutAction;
    /** The sign-in page, also opened by the log-in dialog when the session expires. */
    public String loginUrl;

    public PriceBookAuthenticationAction(ClickActionInfo info, EventTracker listener,
                                         ActiveFeatureMatcher features, PriceBookLogoutAction logoutAction) {
        super(info, listener);
        this.features = features;
        this.logoutAction = logoutAction;
        // Read once at construction. Later changes reach only this public field, not the click
        // action info.
        this.loginUrl = info.getUrl();
    }

    @Override
    public void execute(View view, Intent context) {
        // Login state is read at each tap, so the same item logs in or out as the state changes.
        if (PriceBookUser.INSTANCE.isLoggedIn()) {
            // The same view and intent are passed on, so the log-out screen starts from the same
            // context.
            logoutAction.execute(view, context);
            return;
        }
        // Logged out with no sign-in url, the tap only logs.
        if (TextUtils.isEmpty(loginUrl)) {
            Logger.error(LOG_TAG, "No sign-in url for the price book");
            return;
        }
        // The sign-in page is no feature screen: no drawer item stays marked as open.
        features.activeFeatureName = "";
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, InternalWebViewActivity.class);
        launchIntent.putExtra("internal_url_key", loginUrl);
        c.startActivity(launchIntent);
    }

    @Override
    public AnalyticsEvent createEvent() {
        // Checks login state again, so the event matches what execute does unless the state
        // changes between the two calls.
        if (PriceBookUser.INSTANCE.isLoggedIn()) {
            return logoutAction.createEvent();
        }
        // Reports loginUrl, the field that execute opens, not the info's current url.
        return new InternalWebEvent(getButtonText(), loginUrl);
    }
}
