/*
 * Starts NotificationInboxActivity with the click action's refFeature.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.notificationinbox.NotificationInboxActivity;

/**
 * Opens the notification inbox; its refFeature holds the inbox texts and empty state.
 */
public class NotificationInboxAction extends ScreenClickAction {

    public NotificationInboxAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, NotificationInboxActivity.class);
        // Unlike most of the screen actions here, an empty refFeature does not stop the launch;
        // the value is passed on as it is.
        launchIntent.putExtra("ref_feature_key", getRefFeature());
        c.startActivity(launchIntent);
    }
}
