package app.core.base.ui.cardlist.gesture;

import android.content.Context;

import app.mobile.core.feature.view.gesture.SwipeGestureDetector;
import com.tour.app.feature.cardlist.ui.listener.StateHandler;

/**
 * The swipe-sequence detector under the name the company information screen uses: it reports a
 * completed sequence to a {@link StateHandler}.
 */
public class GestureListener extends SwipeGestureDetector {

    public GestureListener(Context context, Direction[] sequence, Orientation orientation, final StateHandler handler) {
        // Each completed swipe sequence is reported through the handler's onStateChanged.
        super(context, sequence, orientation, handler::onStateChanged);
    }
}
