package com.draratro.mobiletour.feature.guidedtour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draratro.psatour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Guided tour on the sample content (feature "guidedTour"): a carousel section of two cards and a
 * single-card section, each under its label.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedTourTest {

    @Test
    public void showsEachSectionWithItsLabelAndCards() {
        Intent intent = new Intent().putExtra("ref_feature_key", "guidedTour")
                .setClassName("com.draratro.psatour", GuidedTourActivity.class.getName());
        GuidedTourActivity activity = Robolectric.buildActivity(GuidedTourActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout sections = activity.findViewById(R.id.guided_tour_section_container);
        assertEquals(2, sections.getChildCount());
        assertEquals("Morning", ((TextView) sections.getChildAt(0).findViewById(R.id.section_label)).getText().toString());
        RecyclerView carousel = sections.getChildAt(0).findViewById(R.id.guided_stop_recycler_view);
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals("Afternoon", ((TextView) sections.getChildAt(1).findViewById(R.id.section_label)).getText().toString());
        // label + the one card
        assertEquals(2, ((LinearLayout) sections.getChildAt(1)).getChildCount());
    }
}
