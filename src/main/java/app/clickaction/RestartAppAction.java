/*
 * Restarts the app by launching the package's launcher activity in a cleared task. It extends
 * BaseClickAction directly, so only a RestartApplicationEvent is tracked and no state parameter is
 * applied. The relaunch is skipped only when the app is on its first run and is also running.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.RestartApplicationEvent;
import app.analytics.AppStateHelper;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

public class RestartAppAction extends BaseClickAction {

    public static final String LOG_TAG = RestartAppAction.class.getSimpleName();

    public RestartAppAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        // Assumes the application object is a MainApplication; any other type throws
        // ClassCastException here.
        MainApplication application = (MainApplication) c.getApplicationContext();
        // Do not restart the app on its first run while it is still running.
        if(!application.isFirstRun() ||
                !AppStateHelper.isRunning()) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which is why the null check follows.
            Intent startActivity = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
            if (startActivity != null) {
                // CLEAR_TASK together with NEW_TASK removes the existing task before the launch
                // activity starts, so the back stack starts fresh.
                startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                c.startActivity(startActivity);
            } else {
                Logger.error(LOG_TAG, "Was not able to restart application, startActivity null");
            }
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new RestartApplicationEvent();
    }
}
