/*
 * Starts the cardboard video player with a playlist built from the comma-separated "playlist"
 * parameter. Each piece of the split becomes one entry of the string list extra, in the same
 * order.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.cardboardplayer.CardboardPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CardboardPlayerAction extends ScreenClickAction {

    public CardboardPlayerAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        String playlist = actionInfo.getParameter("playlist");
        // split keeps surrounding spaces and drops trailing empty pieces, so "a.mp4, b.mp4," gives
        // "a.mp4" and " b.mp4". A null parameter makes this call throw NullPointerException.
        String[] listOfVideoUrls = playlist.split(",");

        Context c = view.getContext();
        Intent intent = new Intent(c, CardboardPlayerActivity.class);
        intent.putStringArrayListExtra(
                "cardboard_videos_playlist_extra",
                new ArrayList<>(Arrays.asList(listOfVideoUrls)));
        c.startActivity(intent);
    }
}
