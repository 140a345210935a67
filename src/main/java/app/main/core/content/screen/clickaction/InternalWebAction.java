/*
 * Opens the click action's url in InternalWebViewActivity after clearing the shared active feature
 * name. When the url is empty it sends an exception to the crash reporter instead and opens
 * nothing. createEvent reports the button text and the url.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics.event.AnalyticsEvent;
import app.analytics.event.InternalWebEvent;
import app.analytics2.EventTracker;
import app.clickaction.BaseClickAction;
import app.crash.CrashReporter;
import app.drawer.items.ActiveFeatureMatcher;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;

/**
 * Opens the click action's url in the app's own web screen.
 */
public class InternalWebAction extends BaseClickAction {

    /**
     * Shared drawer state: execute writes its activeFeatureName, so every other holder of this
     * matcher sees the change.
     */
    public ActiveFeatureMatcher features;

    public InternalWebAction(ClickActionInfo info, EventTracker listener, ActiveFeatureMatcher features) {
        super(info, listener);
        this.features = features;
    }

    @Override
    public void execute(View view, Intent context) {
        String url = actionInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty url is reported as a non-fatal exception rather than just logged, and the
            // feature name is left untouched.
            CrashReporter.report(new Exception("missing internal URL | click action will not fire"));
            return;
        }
        // A web page is no feature screen: no drawer item stays marked as open.
        features.activeFeatureName = "";
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, InternalWebViewActivity.class);
        launchIntent.putExtra("internal_url_key", url);
        c.startActivity(launchIntent);
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new InternalWebEvent(getButtonText(), actionInfo.getUrl());
    }
}
