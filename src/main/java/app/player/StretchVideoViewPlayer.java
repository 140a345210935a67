/*
 * Replaces the plain VideoView of VideoViewPlayer with a StretchVideoView and reuses the setVolume
 * hook to pass an aspect ratio; all other behavior is inherited.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draratro.mobiletour.feature.cardlist.ui.StretchVideoView;

public class StretchVideoViewPlayer extends VideoViewPlayer {

    @Override
    public View createView(Context context, boolean looping) {
        this.context = context;
        videoView = new StretchVideoView(this.context);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.looping = looping;
        return videoView;
    }

    /**
     * The float given as a volume goes to setAspectRatio, and the cast relies on createView having
     * stored a StretchVideoView first.
     */
    @Override
    public void setVolume(float f) {
        ((StretchVideoView) videoView).setAspectRatio(f);
    }
}
