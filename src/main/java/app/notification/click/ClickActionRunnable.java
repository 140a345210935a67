/*
 * Runs one stored click action for ClickActionRoutingActivity, in a fixed order. It builds the
 * handler through the activity's factory, resets the session's active feature name and dispatches
 * the click with a flag saying whether it came from a notification. It then finishes the activity.
 */
package app.notification.click;

import android.content.Intent;
import android.view.View;

import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;

public class ClickActionRunnable implements Runnable {
    public final ClickActionRoutingActivity activity;
    public final ClickActionInfo clickAction;
    public final boolean fromNotification;

    public ClickActionRunnable(ClickActionRoutingActivity activity, ClickActionInfo clickAction, boolean fromNotification) {
        this.activity = activity;
        this.clickAction = clickAction;
        this.fromNotification = fromNotification;
    }

    @Override
    public void run() {
        BaseClickAction clickActionHandler = activity.clickActionFactory.createAction(clickAction);
        // The reset happens before dispatch, so the name is already empty while the handler runs.
        activity.sessionStore.activeFeatureName = "";

        Intent extras = new Intent();
        extras.putExtra("from_notification_key", fromNotification);

        // A fresh View on the activity serves as the clicked view. The Intent only carries the
        // from_notification_key extra and is not started here.
        clickActionHandler.dispatchClick(new View(activity), extras);
        // The activity is finished only after dispatch returns, so the routing screen closes once
        // the action has been handed off.
        activity.finish();
    }
}
