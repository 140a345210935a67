/*
 * Opens the download manager screen, passing the experienceId parameter, when present, as the
 * experience_id_key extra.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;

/**
 * Opens the download manager, on the experience named by the optional "experienceId" parameter.
 */
public class DownloadManagerAction extends ScreenClickAction {

    public DownloadManagerAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, DownloadManagerActivity.class);
        String experienceId = actionInfo.getParameter("experienceId");
        // An empty or absent parameter adds no extra at all, so the screen never receives an empty
        // id.
        if (!TextUtils.isEmpty(experienceId)) {
            launchIntent.putExtra("experience_id_key", experienceId);
        }
        c.startActivity(launchIntent);
    }
}
