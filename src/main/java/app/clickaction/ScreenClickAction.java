/*
 * Adds a screen-change analytics event and optional application-state handling to the click
 * actions that open screens. Each click path first runs the base tracking and execute, then
 * applyState, so a subclass's execute always runs before the state service is called. The screen
 * type is taken from ClickActionInfo once, in the constructor.
 */
package app.clickaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.InternalScreenChangeEvent;
import app.screen.ScreenType;
import app.crash.CrashReporter;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * Specific implementation of a click action control where an event creation requires the screen type too.
 */
public abstract class ScreenClickAction extends BaseClickAction {

    public static final String LOG_TAG = ScreenClickAction.class.getSimpleName();
    /**
     * Set once in the constructor; it is used in the event and in UnknownClickAction's log.
     */
    public ScreenType screenType;
    public ScreenClickAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
        screenType = info.getScreenType();
    }

    @Override
    public void dispatchClick(View view, Intent context) {
        super.dispatchClick(view, context);
        // applyState runs after execute even when execute launched nothing.
        applyState(view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        applyState(view);
    }

    /**
     * Parses the application state param info from the provided parameters and triggers the background service call to change
     * a given state in the system.
     *
     * @param view for context
     */
    public final void applyState(View view) {
        final String parameter = actionInfo.getParameter("state");
        // Without a state parameter, nothing is changed.
        if (!TextUtils.isEmpty(parameter)) {

            // Stays -1 when duration is empty or not a number. For example "5000" gives 5000,
            // while "5s" logs the error, reports the exception and is then still saved with -1.
            long duration = -1;
            final String durationIntervalInMilliseconds = actionInfo.getParameter("duration");
            if (!TextUtils.isEmpty(durationIntervalInMilliseconds)) {
                try {
                    duration = Long.parseLong(durationIntervalInMilliseconds);
                } catch (NumberFormatException e) {
                    Logger.error(LOG_TAG, "Duration was not a valid format: " + e.toString());
                    CrashReporter.report(e);
                }
            }

            // The literal "none" clears the state whatever the duration is.
            if (parameter.equals("none")) {
                ApplicationStateChangeIntentService.clearAppState(view.getContext());
            } else {
                ApplicationStateChangeIntentService.saveAppState(view.getContext(), parameter, duration);
            }
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        // The flattened parameters and the button text show which control and settings caused the
        // screen change.
        return new InternalScreenChangeEvent(screenType, actionInfo.getFlattenedParams(), getButtonText());
    }
}
