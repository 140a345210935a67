/*
 * Stands in for any click action type with no handler: a tap only writes the action to the error
 * log.
 */
package app.main.core.content.screen.clickaction;

import android.content.Intent;
import android.view.View;

import ads.bridge.Logger;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.UnsupportedEvent;
import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * A click action of a type this app does not know: a tap only logs it.
 */
public class UnsupportedClickAction extends BaseClickAction {

    public static final String LOG_TAG = UnsupportedClickAction.class.getSimpleName();

    public UnsupportedClickAction(ClickActionInfo info) {
        // Passes a null tracker to the base class.
        super(info, null);
    }

    @Override
    public void execute(View view, Intent context) {
        // Logs the whole ClickActionInfo through toString, so the unhandled type can be seen in
        // the log.
        Logger.error(LOG_TAG, "Unsupported click action: %s", actionInfo.toString());
    }

    @Override
    public AnalyticsEvent createEvent() {
        // Returns an UnsupportedEvent that carries none of the action's data.
        return new UnsupportedEvent();
    }
}
