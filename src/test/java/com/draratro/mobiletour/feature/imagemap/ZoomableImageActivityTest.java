package com.draratro.mobiletour.feature.imagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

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
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "floor0.png"))) {
            floor.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent opened = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"zoomable_image\",\"parameters\":{\"refFeature\":\"floorPlans\"}}");
        ZoomableImageActivity floors = Robolectric.buildActivity(ZoomableImageActivity.class, opened).setup().get();
        FormsTestSupport.waitFor(() -> floors.isFinishing() || floors.imageView.getDrawable() != null); // Glide decodes on its own threads

        assertFalse(floors.isFinishing());
        assertEquals("Ground floor", floors.itemViews.get(0).getText().toString());
        assertEquals("First floor", floors.itemViews.get(1).getText().toString());
        assertNotNull(floors.imageView.getDrawable()); // the ground floor, selected in the content
    }
}
