/*
 * Records or clears an application state through ApplicationStateChangeIntentService, using the
 * "state" and "duration" parameters. A click first tracks the AppStateChangeEvent from
 * createEvent, then execute calls the service. Both methods parse the same two parameters on their
 * own, with -1 meaning no duration was given.
 */
package app.clickaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppStateChangeEvent;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

public class ApplicationStateAction extends BaseClickAction {

    public static final String LOG_TAG = ApplicationStateAction.class.getSimpleName();

    public ApplicationStateAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public AnalyticsEvent createEvent() {
        // No emptiness check happens here, so an event is built and tracked even for a missing
        // state that execute will then reject.
        String state = actionInfo.getParameter("state");
        String durationParam = actionInfo.getParameter("duration");

        long duration = -1;
        if(!TextUtils.isEmpty(durationParam)) {
            // A non-numeric value makes Long.parseLong throw NumberFormatException, which is not
            // caught here.
            duration = Long.parseLong(durationParam);
        }

        return new AppStateChangeEvent(state, duration);
    }

    @Override
    public void execute(View view, Intent context) {
        String state = actionInfo.getParameter("state");
        String durationParam = actionInfo.getParameter("duration");

        // A missing or empty state only logs an error; by this point the event has already been
        // tracked by the base click handling.
        if(TextUtils.isEmpty(state)) {
            Logger.error(LOG_TAG, "No State Provided");
            return;
        }

        long duration = -1;
        if(!TextUtils.isEmpty(durationParam)) {
            duration = Long.parseLong(durationParam);
        }

        // The literal "none" clears the stored state and ignores duration; any other value is
        // saved with the parsed duration, for example "60000" gives 60000 and no parameter gives
        // -1.
        if(state.equals("none")) {
            ApplicationStateChangeIntentService.clearAppState(view.getContext());
        } else {
            ApplicationStateChangeIntentService.saveAppState(view.getContext(), state, duration);
        }
    }
}
