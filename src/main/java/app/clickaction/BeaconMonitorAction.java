/*
 * Turns beacon monitoring on or off by enqueuing work with ManageMonitoredBeaconsIntentService.
 * The flag is fixed once, when the action is built, and that same value feeds both the tracked
 * BeaconServiceEvent and the request in execute. It extends BaseClickAction directly, so no state
 * parameter is applied.
 */
package app.clickaction;

import android.content.Intent;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.BeaconServiceEvent;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.beacon.ManageMonitoredBeaconsIntentService;

/**
 * Click Action object for enabling or disabling Beacon related services.
 */
public class BeaconMonitorAction extends BaseClickAction {

    public static final String LOG_TAG = BeaconMonitorAction.class.getSimpleName();

    public boolean enabled;

    public BeaconMonitorAction(ClickActionInfo info, EventTracker eventTracker) {
        super(info, eventTracker);

        // Boolean.parseBoolean is true only for "true" in any letter case; a null parameter or any
        // other text, such as "yes", gives false and disables monitoring.
        enabled = Boolean.parseBoolean(info.getParameter("enabled"));
    }

    @Override
    public void execute(View view, Intent context) {
        Logger.debug(LOG_TAG, "Attempting Beacon Service Action! Enabled: " + enabled);

        ManageMonitoredBeaconsIntentService.enqueueMonitoring(view.getContext(), enabled);
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new BeaconServiceEvent(enabled);
    }
}
