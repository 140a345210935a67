/*
 * Fallback media view that shows nothing. createView returns a plain View that fills the parent's
 * width with zero height. release and setPlaying do nothing, and getViewId returns 0.
 */
package app.cardlist.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.bridge.Logger;

public class EmptyMediaView implements MediaView {

    @Override
    public View createView(Context context, String title, float mutedVolume) {
        Logger.debug("f", "Sending a empty View!", new Object[0]);
        View view = new View(context);
        // Zero height means the placeholder takes no vertical space in the card.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void release() {

    }

    @Override
    public void setPlaying(boolean shouldPlay) {

    }

    @Override
    public int getViewId() {
        return 0;
    }
}
