/*
 * Exercises the home card list after the sample content is loaded into the application, with setUp
 * starting CardListActivity on the homeCards feature key. The tests tap a card's action button and
 * a drawer entry and read the started Intent, dismiss a card through the activity's event bus,
 * submit a survey card, toggle the filter menu, and call the permissions dialog factory twice.
 * Saved state is read back through AppStateHelper.
 */
package com.draratro.mobiletour.feature.cardlist;

import static com.draratro.mobiletour.feature.cardlist.UiTestContent.idle;
import static com.draratro.mobiletour.feature.cardlist.UiTestContent.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppStateHelper;
import app.analytics.event2.TextEvent;
import app.camera.engine.AppComponentImpl;
import app.permission.dialog.PermissionDialogFactory;
import app.permission.dialog.feature.FeatureConfiguration;
import app.permission.dialog.feature.LocationPermissionFeature;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.feature.guidedtour.GuidedTourActivity;
import com.draratro.psatour.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The home card list, its drawer and the recommended-permissions dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainApplication app;
    private CardListActivity home;
    private RecyclerView cards;

    @Before
    public void setUp() {
        app = UiTestContent.appWithContent();
        home = start(CardListActivity.class, "ref_feature_key", "homeCards");
        cards = home.findViewById(R.id.information_card_list);
    }

    /**
     * The explicit measure and a layout 20000 pixels tall give each checked position a bound view
     * holder; findViewHolderForAdapterPosition returns null for positions that were not laid out.
     */
    private View card(int position) {
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 20000);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCardsAndAButtonOpensItsScreen() {
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        // Position 0 in the sample content is the guided-tour card, whose action button starts
        // GuidedTourActivity.
        assertTrue(cards.getAdapter().getItemCount() >= 5);
        card(0).findViewById(R.id.actionButton).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GuidedTourActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guidedTour", next.getStringExtra("ref_feature_key"));
    }

    @Test
    public void aDismissedCardIsGoneForGood() {
        // "media" comes after the no-action card "hours"
        int before = cards.getAdapter().getItemCount();
        // Posting a TextEvent with a card's key dismisses that card; the key goes into the saved
        // dismissed set, which is what keeps it hidden on later starts.
        home.rxBus.post(new TextEvent("media"));
        idle();
        assertTrue(AppStateHelper.getStringSet("dismissed_cards_key").contains("media"));
        assertEquals(before - 1, cards.getAdapter().getItemCount());
    }

    @Test
    public void aSurveyAnswerIsSavedAndTagged() {
        // The survey is the last card, at position itemCount - 1.
        int survey = cards.getAdapter().getItemCount() - 1;
        View view = card(survey);
        RecyclerView options = view.findViewById(R.id.option_list);
        // The option list is a nested RecyclerView, so it needs its own measure and layout before
        // its first holder exists.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 400);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_button).performClick();
        view.findViewById(R.id.survey_submit_button).performClick();
        idle();
        assertFalse(AppStateHelper.getSurveyAnswers("heard").isEmpty());
        // Submitting the first option both saves the answer under heard and adds the src_friend
        // tag to the network source.
        assertTrue(((AppComponentImpl) app.getAppComponent()).getNetworkSource().hasTag("src_friend"));
    }

    @Test
    public void theFilterTogglesBetweenTheTaggedAndAllCards() {
        // A stored src_web value of 1 turns filtering on; the activity is started again so it
        // reads that value, and with the filter applied only one card remains.
        AppStateHelper.putInt("src_web", 1);
        home = start(CardListActivity.class, "ref_feature_key", "homeCards");
        cards = home.findViewById(R.id.information_card_list);
        assertTrue(home.allowFiltering);
        assertEquals(1, cards.getAdapter().getItemCount());
        // Each click on the filter icon flips the filter: the first turns it off and saves that,
        // showing more than one card, and the second turns it back on, leaving one card.
        shadowOf(home).clickMenuItem(R.id.filter_icon);
        idle();
        assertFalse(home.isFilterApplied);
        assertFalse(AppStateHelper.isFilterEnabled());
        assertTrue(cards.getAdapter().getItemCount() > 1);
        shadowOf(home).clickMenuItem(R.id.filter_icon);
        idle();
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    @Test
    public void aDrawerItemOpensItsScreen() {
        // Laid out explicitly so its holders exist; the click goes to the drawer_card view inside
        // the holder.
        RecyclerView drawer = home.findViewById(R.id.main_nav_list);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 800, 4000);
        // Home, Inbox, Guided tour (the targeted "Members area" is left out without its cohort)
        drawer.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.drawer_card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GuidedTourActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePermissionsDialogAsksOnceAndAcceptRequestsThePermission() {
        PermissionDialogFactory factory = home.permissionFactory;
        ArrayList<FeatureConfiguration> features = new ArrayList<>(Collections.singletonList(
                new LocationPermissionFeature(home, "location")));
        // The factory returns a dialog only the first time for these features; the second call,
        // made after accepting, returns null.
        Dialog dialog = factory.createDialog(home, features, "PSA Tour", "For a better visit:");
        assertNotNull(dialog);
        dialog.show();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting requests the permission with request code 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(null, factory.createDialog(home, features, "PSA Tour", "again"));
        // The second call shows nothing new: the latest dialog is still the accepted one, now
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
