/*
 * Runs the self-guided tour screens on Robolectric against the sample content.
 * buildTwoStopTourAndStart opens the entry screen in build mode, ticks each stop card, saves and
 * starts the tour, and returns the intent for BelnoRiaActivity. The tests then walk the stops,
 * take a stop out from its own screen and check the entry list on return, or leave mid-way and
 * expect the resume dialog. Each UI step is followed by an idle of the main looper, so posted work
 * runs before the next assertion.
 */
package com.draratro.mobiletour.feature.selfguidedtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;
import com.draratro.psatour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Self-guided tour on the sample content (feature "selfGuidedTour", stops tourStop1 and tourStop2):
 * the entry screen builds a tour of both stops, Start walks them to the finish screen, and a tour
 * left mid-way is offered for resume on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfGuidedTourTest {

    private static void idle() {
        // Runs everything queued on the main looper, including work posted by clicks and by screen
        // setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The entry screen's list, laid out tall enough to hold every card. */
    private static RecyclerView laidOutList(FenbeLixTourEntryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.self_guided_tour_recycler_view);
        // measure(0, 0) uses an unspecified spec. The 1080 by 5000 layout then gives RecyclerView
        // room to bind a view for every card, since it only creates views for the space it is laid
        // out in.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Opens the entry screen in build mode, ticks every stop, saves, and returns the started tour intent. */
    private static Intent buildTwoStopTourAndStart() {
        // With build_tour_key set to true, the entry screen opens in build mode, where each stop
        // card carries a checkbox.
        Intent entry = new Intent(Intent.ACTION_VIEW).putExtra("ref_feature_key", "selfGuidedTour")
                .putExtra("build_tour_key", true)
                .setClassName("com.draratro.psatour", FenbeLixTourEntryActivity.class.getName());
        FenbeLixTourEntryActivity activity = Robolectric.buildActivity(FenbeLixTourEntryActivity.class, entry).setup().get();
        idle();
        RecyclerView list = laidOutList(activity);
        int checked = 0;
        // Children without the checkbox are not stop cards and are skipped. Boxes already ticked
        // are counted but not clicked, since a click would untick them.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.card_tour_stop_enabled);
            if (box != null) {
                if (!box.isChecked()) {
                    box.performClick();
                }
                checked++;
            }
        }
        // Both stops of the sample content must have been found.
        assertEquals(2, checked);
        activity.findViewById(R.id.build_tour_button).performClick();   // save the selection
        idle();
        activity.findViewById(R.id.start_tour_button).performClick();
        idle();
        // Start must launch the stop screen, which the next started activity shows.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BelnoRiaActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String bannerTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.banner_title)).getText().toString();
    }

    @Test
    public void twoStopTourWalksBothStopsToTheFinishScreen() {
        Intent tour = buildTwoStopTourAndStart();
        BelnoRiaActivity stops = Robolectric.buildActivity(BelnoRiaActivity.class, tour).setup().get();
        idle();
        // The banner shows Lobby at the first stop and Lab at the second.
        assertEquals("Lobby", bannerTitle(stops));
        stops.findViewById(R.id.tour_go_button).performClick();
        idle();
        assertEquals("Lab", bannerTitle(stops));
        View backToHome = stops.findViewById(R.id.back_to_home);
        // On the last stop, the back-to-home control is shown; clicking it leads to the finish
        // screen with its request-info and go-home buttons.
        assertEquals(View.VISIBLE, backToHome.getVisibility());
        backToHome.performClick();
        idle();
        assertNotNull(stops.findViewById(R.id.request_info_button));
        assertNotNull(stops.findViewById(R.id.go_home_button));
    }

    /** The number of tour stop cards the entry screen's laid-out list shows. */
    private static int stopCards(FenbeLixTourEntryActivity activity) {
        RecyclerView list = laidOutList(activity);
        int cards = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Counts only children that carry the stop checkbox.
            cards += list.getChildAt(i).findViewById(R.id.card_tour_stop_enabled) != null ? 1 : 0;
        }
        return cards;
    }

    @Test
    public void aStopTakenOutOfTheTourOnItsScreenLeavesTheListOnReturn() {
        // The tour saved here is what the entry screen opened next lists, with two stop cards.
        buildTwoStopTourAndStart();
        Intent entry = new Intent().putExtra("ref_feature_key", "selfGuidedTour")
                .setClassName("com.draratro.psatour", FenbeLixTourEntryActivity.class.getName());
        ActivityController<FenbeLixTourEntryActivity> controller = Robolectric.buildActivity(FenbeLixTourEntryActivity.class, entry).setup();
        idle();
        assertEquals(2, stopCards(controller.get()));

        // The tour starts at its first stop, whose button takes the stop out of the tour.
        controller.get().findViewById(R.id.start_tour_button).performClick();
        idle();
        // Pausing the entry screen while the stop screen runs means the later resume reloads the
        // list, which is when the removed stop should disappear.
        controller.pause();
        Intent stop = shadowOf(controller.get()).getNextStartedActivity();
        BelnoRiaActivity stopScreen = Robolectric.buildActivity(BelnoRiaActivity.class, stop).setup().get();
        idle();
        stopScreen.findViewById(R.id.add_to_self_guided_tour_button).performClick();
        idle();

        controller.resume();
        idle();
        // Only one stop card is left once the entry screen resumes.
        assertEquals(1, stopCards(controller.get()));
    }

    @Test
    public void leavingMidWayOffersResumeOnTheNextStart() {
        Intent tour = buildTwoStopTourAndStart();
        ActivityController<BelnoRiaActivity> controller = Robolectric.buildActivity(BelnoRiaActivity.class, tour).setup();
        idle();
        controller.get().findViewById(R.id.tour_go_button).performClick();   // now at the second stop
        idle();
        // Finishing and then tearing down the stop screen leaves the tour at its second stop,
        // without reaching the finish screen.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle();

        Intent entry = new Intent().putExtra("ref_feature_key", "selfGuidedTour")
                .setClassName("com.draratro.psatour", FenbeLixTourEntryActivity.class.getName());
        FenbeLixTourEntryActivity again = Robolectric.buildActivity(FenbeLixTourEntryActivity.class, entry).setup().get();
        idle();
        // Start on a tour left mid-way shows a dialog instead of a new stop screen; its message is
        // compared with the resume_tour_message string.
        again.findViewById(R.id.start_tour_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(again.getString(R.string.resume_tour_message), message.getText().toString());
    }
}
