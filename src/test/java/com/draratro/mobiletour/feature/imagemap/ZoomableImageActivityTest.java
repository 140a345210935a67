/*
 * Checks the floor-plan screen reached through the app's click-action factory via
 * FormsTestSupport.tap. The first test writes a small PNG into app storage as the ground floor's
 * image, opens the screen, and waits until the image is set or the screen closes, then checks both
 * floor labels. The second test feeds hand-built multi-touch events into the image frame: two
 * fingers pinch, one lifts, and the remaining finger's next move must shift the image by exactly
 * that finger's own move. The touch helper turns triples of values into pointers for these events.
 */
package com.draratro.mobiletour.feature.imagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.draratro.mobiletour.feature.contact.FormsTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the floor plans of the sample content, opened by the home card's zoomable_image click action, show its floors and stay open. */
@RunWith(RobolectricTestRunner.class)
public class ZoomableImageActivityTest {

    @Test
    public void theFloorsOfTheContentShow() throws Exception {
        // the ground floor's image as the content's media download left it in app storage
        Bitmap floor = Bitmap.createBitmap(20, 18, Bitmap.Config.ARGB_8888);
        // The screen reads the floor image from the app's files directory, where the media
        // download leaves it; the name must match the file the content refers to.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "floor0.png"))) {
            floor.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent opened = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"zoomable_image\",\"parameters\":{\"refFeature\":\"floorPlans\"}}");
        ZoomableImageActivity floors = Robolectric.buildActivity(ZoomableImageActivity.class, opened).setup().get();
        // The condition also ends on isFinishing, so a screen that closes stops the wait at once
        // instead of timing out after 5 s; the asserts below then tell the two cases apart.
        FormsTestSupport.waitFor(() -> floors.isFinishing() || floors.imageView.getDrawable() != null); // Glide decodes on its own threads

        assertFalse(floors.isFinishing());
        // itemViews holds the floor labels in the content's order.
        assertEquals("Ground floor", floors.itemViews.get(0).getText().toString());
        assertEquals("First floor", floors.itemViews.get(1).getText().toString());
        assertNotNull(floors.imageView.getDrawable()); // the ground floor, selected in the content
    }

    /** One touch event with a finger (id, x, y) for each three values. */
    private static MotionEvent touch(int action, float... fingers) {
        // Each finger takes three values, so 6 values give 2 pointers; any leftover values past a
        // multiple of three are ignored.
        int count = fingers.length / 3;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // The pointer id is passed as a float and cut back to an int.
            properties[i].id = (int) fingers[3 * i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[3 * i + 1];
            coords[i].y = fingers[3 * i + 2];
        }
        // The event has downTime and eventTime 0, no meta or button state, precision 1 on both
        // axes, device 0 and no edge flags, coming from the touchscreen.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void afterAPinchTheRemainingFingerMovesTheImageByItsOwnMove() {
        Intent opened = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"zoomable_image\",\"parameters\":{\"refFeature\":\"floorPlans\"}}");
        ZoomableImageActivity floors = Robolectric.buildActivity(ZoomableImageActivity.class, opened).setup().get();
        // Finger 0 goes down alone at (100, 100).
        floors.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100, 100));
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT marks pointer index 1, finger 1 at (300, 300),
        // as the one going down.
        floors.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100, 100, 1, 300, 300));
        // The fingers spread apart, 0 to (90, 90) and 1 to (310, 310), which makes a pinch.
        floors.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 90, 90, 1, 310, 310));
        // With no index bits the pointer-up action refers to index 0, so finger 0 lifts and finger
        // 1 remains.
        floors.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 90, 90, 1, 310, 310));
        // The translation after the pinch is the baseline for the single-finger move.
        float x = floors.imageView.getTranslationX();
        float y = floors.imageView.getTranslationY();

        // Finger 1 moves from (310, 310) to (320, 315), a move of (10, 5); the image must shift by
        // that much and not jump by the distance from finger 0's last point.
        floors.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 320, 315));
        assertEquals(x + 10, floors.imageView.getTranslationX(), 0.01F);
        assertEquals(y + 5, floors.imageView.getTranslationY(), 0.01F);
    }
}
