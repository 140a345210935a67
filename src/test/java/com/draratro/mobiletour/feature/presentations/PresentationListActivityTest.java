package com.draratro.mobiletour.feature.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.draratro.mobiletour.feature.cardlist.UiTestContent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: the presentation list of the sample feature "presentations", filtered to My list. */
@RunWith(RobolectricTestRunner.class)
public class PresentationListActivityTest {

    @Test
    public void myListShowsOnlyFavourites() throws Exception {
        UiTestContent.clicksOn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationListActivity.class)
                .putExtra("ref_feature_key", "presentations");
        PresentationListActivity activity = Robolectric.buildActivity(PresentationListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Position 0 is the "Morning" header and position 1 is "Opening".
        assertEquals(2, activity.sectionAdapter.getCount()); // "Morning" header + "Opening"
        activity.myListButton.performClick();
        ShadowLooper.idleMainLooper();
        // Nothing is a favourite yet, so My list is empty and shows its empty layout.
        assertEquals(0, activity.sectionAdapter.getCount());
        assertEquals(View.VISIBLE, activity.noPresentationsLayout.getVisibility());

        // Back to all presentations, where "Opening" can be starred.
        activity.presButton.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounced click listener takes the next click after the looper turns
        // The star of "Opening" makes it a favourite; My list then lists it.
        android.view.ViewGroup opening = (android.view.ViewGroup) activity.sectionAdapter.getView(1, null, activity.headerListView);
        // Child 1 of the row is its star.
        opening.getChildAt(1).performClick();
        assertTrue(activity.sectionAdapter.favorites.hasTag("talk_opening"));
        activity.myListButton.performClick();
        ShadowLooper.idleMainLooper();
        // My list now shows the header and "Opening".
        assertEquals(2, activity.sectionAdapter.getCount());
    }
}
