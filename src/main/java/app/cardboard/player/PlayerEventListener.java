/*
 * Passes VR video widget events on to the cardboard player activity. When a video completes, it
 * raises the activity's currentIndex by one and loads the video at that index. When the display
 * mode changes to any value other than 3, it closes the activity.
 */
package app.cardboard.player;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.draratro.mobiletour.feature.cardboardplayer.CardboardPlayerActivity;

public class PlayerEventListener extends VrVideoEventListener {

    public final CardboardPlayerActivity activity;

    public PlayerEventListener(CardboardPlayerActivity cardboardPlayerActivity) {
        this.activity = cardboardPlayerActivity;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        activity.currentIndex += 1;
        activity.loadVideoAt(activity.currentIndex);
    }

    @Override
    public void onDisplayModeChanged(int newDisplayMode) {
        if(newDisplayMode != 3) {
            // finish is posted to the view, so it runs after this callback has returned.
            activity.vrVideoView.post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        } else {
            super.onDisplayModeChanged(newDisplayMode);
        }
    }

}
