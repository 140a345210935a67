/*
 * Installed on the anchor view once ExoPlayer playback is ready; each touch shows the player's
 * current controller, if any, for its default timeout.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

public class ControllerTouchListener implements View.OnTouchListener {

    public final AbstractVideoPlayer player;

    public ControllerTouchListener(AbstractVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VideoControllerView controller = player.controller;
        if (controller != null) {
            controller.showWithDefaultTimeout();
        }
        // Returning false leaves the touch unconsumed for other handlers.
        return false;
    }
}
