package app.mobile.core.feature.view.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Recognises a fixed sequence of swipes (for example right, left, right) on a view and calls the
 * listener once the whole sequence has been swiped in order. A swipe in another direction starts
 * the sequence over. With an orientation set, swipes along the other axis are ignored.
 */
public class SwipeGestureDetector {

    public enum Direction { UP, DOWN, LEFT, RIGHT }

    public enum Orientation { HORIZONTAL, VERTICAL }

    public interface OnSwipeListener {
        void onSwipe();
    }

    /**
     * Must hold at least one direction, because onSwiped reads sequence[0] and sequence[matched].
     */
    public final Direction[] sequence;
    public final Orientation orientation;
    public final OnSwipeListener listener;
    public final int minDistance;
    public boolean stopped = false;
    public int matched = 0;
    private float downX;
    private float downY;

    public SwipeGestureDetector(Context context, Direction[] sequence, Orientation orientation, OnSwipeListener listener) {
        this.sequence = sequence;
        this.orientation = orientation;
        this.listener = listener;
        // Four times the touch slop; for example, a slop of 8 px needs a 32 px swipe.
        this.minDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (stopped) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on ACTION_DOWN keeps the following events, including ACTION_UP,
                // coming to this detector.
                return true;
            case MotionEvent.ACTION_UP:
                Direction direction = directionOf(event.getX() - downX, event.getY() - downY);
                if (direction != null) {
                    onSwiped(direction);
                }
                return true;
            default:
                return true;
        }
    }

    private Direction directionOf(float dx, float dy) {
        // Ties count as horizontal. The distance is measured on the longer axis only.
        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
        if (Math.max(Math.abs(dx), Math.abs(dy)) < minDistance) {
            return null;
        }
        if (orientation == Orientation.HORIZONTAL && !horizontal || orientation == Orientation.VERTICAL && horizontal) {
            return null;
        }
        if (horizontal) {
            return dx > 0 ? Direction.RIGHT : Direction.LEFT;
        }
        return dy > 0 ? Direction.DOWN : Direction.UP;
    }

    private void onSwiped(Direction direction) {
        if (sequence[matched] != direction) {
            // A wrong swipe restarts the sequence, and if it equals the first step it counts as
            // step one. For example, with right, left, right, the swipes right, right leave
            // matched at 1.
            matched = sequence[0] == direction ? 1 : 0;
        } else {
            matched++;
        }
        if (matched == sequence.length) {
            matched = 0;
            listener.onSwipe();
        }
    }

    /** Stops recognising swipes and forgets a half-done sequence; set stopped to false to resume. */
    public void stop() {
        stopped = true;
        matched = 0;
    }
}
