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
     * Stores a copy of the DOWN event, so its coordinates stay valid after the platform recycles
     * the original.
     */
    public synchronized boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downEvent = MotionEvent.obtain(event);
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
            float dx = downEvent.getX() - event.getX();
            float dy = downEvent.getY() - event.getY();
            distance = Math.sqrt(dy * dy + dx * dx);
            // The 5-pixel limit is compared against the current position.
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
