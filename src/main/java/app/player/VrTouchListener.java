/*
 * Feeds every touch on the VR view to the shared display, then to the gesture handler. When the
 * handler reports the event as handled, it shows the controller with its default timeout, and the
 * touch is never consumed.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import ads.bridge.Logger;

import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

public class VrTouchListener implements View.OnTouchListener {
    public final VideoControllerView controller;
    public final VrPlayerConfig holder;

    public VrTouchListener(VrPlayerConfig holder, VideoControllerView controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        holder.display.handleTouch(e);
        Logger.debug("c.a.a.a.j.m", "onTouch(view=" + v + ")");
        if (holder.gestureHandler.onTouchEvent(e)) {
            controller.showWithDefaultTimeout();
        }
        return false; // the touch is not consumed
    }
}
