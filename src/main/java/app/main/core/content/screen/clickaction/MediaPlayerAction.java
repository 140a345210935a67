/*
 * Starts MediaPlayerActivity for the click action's refData, using the autoplay parameter to
 * decide whether playback begins at once.
 */
package app.main.core.content.screen.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.clickaction.ScreenClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.mediaplayer.MediaPlayerActivity;

/**
 * Opens the media player for the click action's refData; it plays at once unless "autoplay" is "false".
 */
public class MediaPlayerAction extends ScreenClickAction {

    public MediaPlayerAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String refData = getRefData();
        if (TextUtils.isEmpty(refData)) {
            // With no refData there is nothing to play, so the tap does nothing.
            return;
        }
        String autoplay = actionInfo.getParameter("autoplay");
        Context c = view.getContext();
        Intent launchIntent = new Intent(c, MediaPlayerActivity.class);
        launchIntent.putExtra("media_ref_data_key", refData);
        // An empty or absent value gives true. Otherwise parseBoolean is true only for "true" in
        // any letter case, so "false", "no" and "1" all give false.
        launchIntent.putExtra("should_media_autoplay", TextUtils.isEmpty(autoplay) || Boolean.parseBoolean(autoplay));
        c.startActivity(launchIntent);
    }
}
