package app.cardlist.media;

import android.content.Context;
import android.view.View;

/**
 * A card's media view; createView may be called again on the same instance.
 */
public interface MediaView {

    View createView(Context context, String title, float mutedVolume);
    void release();
    int getViewId();
    void setPlaying(boolean shouldPlay);

}
