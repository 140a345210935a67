package app.gl.panorama;

import android.view.MotionEvent;

/**
 * Reports a click when a touch is released without having moved more than 5 pixels since it went down.
 */
public class ClickDetector
{
    public MotionEvent downEvent;
    public boolean moved;

    public ClickDetector()
    {
        downEvent = null;
        moved = false;
    }

    /**
     * Stores the DOWN event itself rather than a copy, so its coordinates stay valid only while
     * the platform leaves that object unrecycled.
     */
    public synchronized boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downEvent = event;
            moved = false;
            return false;
        }

        // touch move and up after move events are ignored
        if (moved || downEvent == null)
        {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            double distance;
            // A MOVE with no batched history counts as zero distance, so only historical samples
            // can mark the touch as moved.
            if (event.getHistorySize() <= 0)
            {
                distance = 0.0;
            } else
            {
                float dx = downEvent.getX() - event.getHistoricalX(0);
                float dy = downEvent.getY() - event.getHistoricalY(0);
                distance = Math.sqrt(dy * dy + dx * dx);
            }
            // The 5-pixel limit is compared against the first historical sample, not the current
            // position.
            if (distance > 5)
            {
                moved = true;
                return false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            downEvent = null;
            return true;
        }
        // A cancelled gesture clears the DOWN so a later UP cannot report a click.
        if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            downEvent = null;
        }

        return false;
    }
}
