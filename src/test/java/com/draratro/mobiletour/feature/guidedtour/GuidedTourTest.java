/*
 * Checks with Robolectric that the guided tour screen, opened by an explicit intent carrying only
 * the feature key, lays out one section row per content section, each with its label and cards. It
 * also checks that a section whose items are removed from the database is dropped while the rest
 * of the tour still shows. The second test reads that section's items once, clears them, opens the
 * screen, and writes the read value back in a finally block so later tests see the content
 * unchanged.
 */
package com.draratro.mobiletour.feature.guidedtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draratro.psatour.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Guided tour on the sample content (feature "guidedTour"): a carousel section of two cards and a
 * single-card section, each under its label.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedTourTest {

    /** Where the sample content keeps the guided tour (the opaque data path the app holds). */
    private static final String GUIDED_TOUR = "LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/"
            + "qdIGi6l8bnFcPdQvi1Avhg==siteContentReader01/refs/feature/guidedTour/";

    @Test
    public void showsEachSectionWithItsLabelAndCards() {
        // The component is named by class name under the app's package string, so the intent needs
        // no context; only the feature key tells the screen what to show.
        Intent intent = new Intent().putExtra("ref_feature_key", "guidedTour")
                .setClassName("com.draratro.psatour", GuidedTourActivity.class.getName());
        GuidedTourActivity activity = Robolectric.buildActivity(GuidedTourActivity.class, intent).setup().get();
        // Idling the main looper runs the posts queued during setup, so the sections exist before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout sections = activity.findViewById(R.id.guided_tour_section_container);
        // One child per content section: the carousel "Morning" and the single-card "Afternoon".
        assertEquals(2, sections.getChildCount());
        assertEquals("Morning", ((TextView) sections.getChildAt(0).findViewById(R.id.section_label)).getText().toString());
        RecyclerView carousel = sections.getChildAt(0).findViewById(R.id.guided_stop_recycler_view);
        // The first section shows its two cards through a recycler view rather than as direct
        // children.
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals("Afternoon", ((TextView) sections.getChildAt(1).findViewById(R.id.section_label)).getText().toString());
        // label + the one card
        assertEquals(2, ((LinearLayout) sections.getChildAt(1)).getChildCount());
    }

    @Test
    public void aSectionWithoutItemsIsLeftOutAndTheRestOfTheTourShows() {
        // The items of the second section (index 1 in listItems), the one labelled "Afternoon".
        DatabaseReference afternoonItems = FirebaseDatabase.getInstance().getReference(GUIDED_TOUR + "listItems/1/items");
        // Holds the items as they were, for the finally block to write back.
        final List<Object> kept = new ArrayList<>();
        afternoonItems.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                kept.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The idle lets the single-value read deliver before the null write below, so kept holds
        // the original items and not null.
        shadowOf(Looper.getMainLooper()).idle();
        // Writing null removes the items, which leaves the section with nothing to show.
        afternoonItems.setValue(null);
        try {
            Intent intent = new Intent().putExtra("ref_feature_key", "guidedTour")
                    .setClassName("com.draratro.psatour", GuidedTourActivity.class.getName());
            GuidedTourActivity activity = Robolectric.buildActivity(GuidedTourActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // A section without items must not close the whole screen.
            assertFalse(activity.isFinishing());
            LinearLayout sections = activity.findViewById(R.id.guided_tour_section_container);
            // Only the Morning row is left, so the sections count drops from 2 to 1.
            assertEquals(1, sections.getChildCount());
            assertEquals("Morning", ((TextView) sections.getChildAt(0).findViewById(R.id.section_label)).getText().toString());
        } finally {
            // Restores the second section's items; kept.get(0) relies on the read above having
            // delivered.
            afternoonItems.setValue(kept.get(0));
        }
    }
}
