package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.loading.LoadingActivity;

/**
 * Opens the loading screen, which downloads the content and then runs the click action it is given.
 * It is given this one: a loading action is no first-launch screen, so the screen then opens home.
 */
public class LoadingAction extends ScreenClickAction {

    public LoadingAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, LoadingActivity.class);
        // The loading screen receives this action itself, so after loading it runs the same action
        // again.
        launchIntent.putExtra("click_action_key", actionInfo);
        // The loading screen is not kept in the back stack once left, so back never returns to it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        c.startActivity(launchIntent);
    }
}
