/*
 * Opens the click action's url in whatever app handles ACTION_VIEW for it. It logs and does
 * nothing when the url is empty or no app can open it. createEvent reports the button text and the
 * url.
 */
package app.main.core.content.screen.clickaction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.ExternalWebEvent;
import app.analytics2.EventTracker;
import app.clickaction.BaseClickAction;
import app.drawer.items.ActiveFeatureMatcher;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * Opens the click action's url in the browser.
 */
public class ExternalWebAction extends BaseClickAction {

    public static final String LOG_TAG = ExternalWebAction.class.getSimpleName();

    public ActiveFeatureMatcher features;

    public ExternalWebAction(ClickActionInfo info, EventTracker listener, ActiveFeatureMatcher features) {
        super(info, listener);
        this.features = features;
    }

    @Override
    public void execute(View view, Intent context) {
        String url = actionInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.error(LOG_TAG, "No url to open");
            return;
        }
        Context c = view.getContext();
        // Uri.parse does not validate the string; whether anything can open it is decided only by
        // startActivity below.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the view's context start the browser even when that context is not an
        // activity.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error(LOG_TAG, "No application can open " + url);
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new ExternalWebEvent(getButtonText(), actionInfo.getUrl());
    }
}
