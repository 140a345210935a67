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

    /** Shows or hides an edit overlay; views without one ignore it. */
    default void setEditMode(boolean editMode) {
    }

    /** Header media may show a back button; views without one ignore it. */
    default void setBackButtonVisible(boolean visible) {
    }

}
