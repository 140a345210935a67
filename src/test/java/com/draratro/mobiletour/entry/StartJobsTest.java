/*
 * Boots MainApplication under Robolectric and walks through the app's start. The boot builds the
 * component graph, one sync account and a stored profile id. EntryActivity shows the legal text
 * and, after Accept, a reason dialog and then the location permission request. It reaches
 * CardListActivity directly or through LoadingActivity, depending on whether the first download
 * has finished. Preference keys written before an activity is built select the other routes: terms
 * already accepted, registration complete, or data not cached. Screens an activity starts are read
 * from the shadow application's queue of started intents.
 */
package com.draratro.mobiletour.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AppStateHelper;
import app.camera.engine.AppComponentImpl;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.loading.LoadingActivity;
import com.draratro.mobiletour.feature.registration.RegistrationActivity;
import com.draratro.psatour.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.List;

/** The app boot, the legal screen, the first download and the first-launch routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartJobsTest {

    @Before
    public void clicksOn() throws Exception {
        UiTestContent.clicksOn();
    }

    /**
     * Uses the action and category of a home-screen launch, but targets EntryActivity explicitly,
     * so no manifest lookup is involved.
     */
    private static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
    }

    @Test
    public void bootBuildsTheGraphAndStartsTheSyncAccountAndProfileId() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        // Exactly one account of the sync type exists after boot.
        assertEquals(1, AccountManager.get(app).getAccountsByType("com.draratro.psatour.syncadapter.account").length);
        // The sender taken from the graph already holds an account.
        assertNotNull(((AppComponentImpl) app.getAppComponent()).getPostDataSender().account);
        assertTrue(AppStateHelper.getString("user_profile_id", "").length() > 0);
        // The stored profile id is the profile manager's device id.
        assertEquals(app.profileManager.deviceId, AppStateHelper.getString("user_profile_id", ""));
    }

    @Test
    public void legalScreenShowsTheEntryTextWithTheLinks() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, launcherIntent()).setup().get();

        assertEquals("Welcome to the PSA Tour", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        CharSequence legal = ((TextView) activity.findViewById(R.id.legal_agreement_view)).getText();
        List<String> links = new ArrayList<>();
        for (URLSpan span : ((Spanned) legal).getSpans(0, legal.length(), URLSpan.class)) {
            links.add(span.getURL());
        }
        // Counts every URLSpan in the legal text; two of the five are checked by their URL
        // resources.
        assertEquals(5, links.size());
        assertTrue(links.contains(activity.getString(R.string.terms_of_service_url)));
        assertTrue(links.contains(activity.getString(R.string.do_not_sell_info_url)));
        assertEquals("Accept", ((TextView) activity.findViewById(R.id.accept_button)).getText().toString());
    }

    @Test
    public void acceptLeadsThroughTheLoadingScreenToHome() {
        // The controller keeps the same activity instance for the clicks and for the permission
        // result that follow.
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class, launcherIntent()).setup();
        entry.get().findViewById(R.id.accept_button).performClick();
        // Accept opens a dialog, and its positive button leads to the location permission request.
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(entry.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the result is delivered by hand with
        // request code 1 and a grant.
        entry.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStateHelper.isLegalAccepted());

        // The application started the first download at boot; when it has not finished yet the
        // entry action goes through the loading screen, which finishes it and then opens home.
        Application app = RuntimeEnvironment.getApplication();
        Intent next = nextScreen(app);
        if (next.getComponent().getClassName().equals(LoadingActivity.class.getName())) {
            // Building LoadingActivity lets it finish the download; idling runs what it posts,
            // after which the next started intent is home.
            Robolectric.buildActivity(LoadingActivity.class, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            next = nextScreen(app);
        }
        // Either route ends with the data marked as cached.
        assertTrue(AppStateHelper.isDataCached());
        assertEquals(CardListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The next started screen, past the permission request's own intent (it names no component). */
    private static Intent nextScreen(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission requests queue an intent that names no component, and those are skipped; the
        // method returns null once the queue is empty.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aSecondStartSkipsTheLegalScreen() {
        // The key is written before the activity is built, so EntryActivity already sees the terms
        // as accepted during setup.
        AppStateHelper.putBoolean("legal_accepted_key", true);
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, launcherIntent()).setup().get();

        assertTrue(activity.isFinishing());
        String next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
        // Which screen follows depends on whether the data is cached yet, so either of the two is
        // accepted.
        assertTrue(next, next.equals(LoadingActivity.class.getName()) || next.equals(CardListActivity.class.getName()));
    }

    @Test
    public void firstLaunchRunsRegistrationUntilItIsCompleteThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A click action naming the registration screen, built from JSON the way content supplies
        // it.
        ClickActionInfo registration = new Gson().fromJson("{\"type\":\"internal_change\",\"screenType\":\"registration\","
                + "\"parameters\":{\"refFeature\":\"registration\"}}", ClickActionInfo.class);

        // With is_registration_complete not set, this action opens RegistrationActivity.
        entry.navigator.handleClickAction(entry, registration);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegistrationActivity.class.getName(), nextScreen(app).getComponent().getClassName());

        // Once the flag is set, the identical action goes to home instead.
        AppStateHelper.setFlag("is_registration_complete", true);
        entry.navigator.handleClickAction(entry, registration);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CardListActivity.class.getName(), nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void offlineFirstDownloadShowsRetryThenGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before Retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Marks the data as not cached and removes the active network, so the first download
        // cannot succeed and LoadingActivity shows Retry.
        AppStateHelper.putBoolean("data_cached_key", false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The destination travels to LoadingActivity as a ClickActionInfo extra under
        // click_action_key.
        Intent intent = new Intent(app, LoadingActivity.class).putExtra("click_action_key",
                new Gson().fromJson("{\"type\":\"internal_change\",\"screenType\":\"card_list\"}", ClickActionInfo.class));

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        View retry = loading.findViewById(R.id.retry_button);
        assertNotNull(retry);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, Retry downloads again; idling lets the loading screen mark the
        // data cached and open the card list.
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppStateHelper.isDataCached());
        assertEquals(CardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
