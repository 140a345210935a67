/*
 * Opens the about screen from the clicked view's context and ignores the passed Intent. The
 * inherited ScreenClickAction handling tracks the screen-change event before execute runs and
 * applies any state parameter after it.
 */
package app.clickaction;

import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.setting.AboutActivity;

public class AboutAction extends ScreenClickAction {

    public AboutAction(ClickActionInfo info, EventTracker eventTracker) {
        super(info, eventTracker);
    }

    @Override
    public void execute(View view, Intent context) {
        Intent intent = new Intent(view.getContext(), AboutActivity.class);
        view.getContext().startActivity(intent);
    }
}
