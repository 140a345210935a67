/*
 * Hides the video controller whenever the shared VrPlayerConfig's gesture handler reports a touch
 * event as handled, and always returns false so the touch still reaches other handlers.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

public class ControllerHidingTouchListener implements View.OnTouchListener {
    public final VideoControllerView controller;
    public final VrPlayerConfig holder;

    public ControllerHidingTouchListener(VrPlayerConfig holder, VideoControllerView controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (holder.gestureHandler.onTouchEvent(e)) {
            controller.hide();
        }
        return false; // the touch is not consumed
    }
}
