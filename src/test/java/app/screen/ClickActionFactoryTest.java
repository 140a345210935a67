/*
 * Robolectric tests that turn JSON click actions into actions through ClickActionFactory, tap each
 * with a View on a test activity, and check the intent started or the work queued. Screen actions
 * share one JSON shape built by screen(), and the checks cover the target activity class and the
 * extras it carries, whose keys differ from screen to screen. Actions that open no screen are
 * checked by other effects: pending JobScheduler jobs, the state saved by the state-change
 * service, and a restart that only happens once the first run has been marked. An unknown type
 * gives UnsupportedClickAction, which starts nothing.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AppStateHelper;
import app.clickaction.BaseClickAction;
import app.drawer.items.ActiveFeatureMatcher;
import app.main.core.content.screen.clickaction.UnsupportedClickAction;

import com.draratro.mobiletour.application.AppStateInfo;
import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.alerts.AlertDialogActivity;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.mobiletour.feature.camera.CameraActivity;
import com.draratro.mobiletour.feature.camera.ar.ARPrepareActivity;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;
import com.draratro.mobiletour.feature.guidedtour.GuidedTourActivity;
import com.draratro.mobiletour.feature.loading.LoadingActivity;
import com.draratro.mobiletour.feature.maps.MapActivity;
import com.draratro.mobiletour.feature.mediaplayer.MediaPlayerActivity;
import com.draratro.mobiletour.feature.notificationinbox.NotificationInboxActivity;
import com.draratro.mobiletour.feature.presentations.PresentationListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each click action from its JSON as the content holds it, tapped: the screen it starts and what it hands on. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionFactoryTest {

    /**
     * A new activity per test instance, so the intents a test pops come only from its own taps.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Null for the first two arguments and a fresh matcher are enough for every action these tests
     * build.
     */
    private final ClickActionFactory factory = new ClickActionFactory(null, null, new ActiveFeatureMatcher());

    /**
     * Gson maps the JSON onto ClickActionInfo and the factory picks the concrete action from its
     * fields.
     */
    private BaseClickAction action(String json) {
        return factory.createAction(new Gson().fromJson(json, ClickActionInfo.class));
    }

    /**
     * Each call pops one started intent, so tests that tap several times read their intents in
     * order; null means the tap started nothing.
     */
    private Intent tap(String json) {
        action(json).onClick(new View(activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(String screenType, String parameters) {
        // parameters is spliced in unquoted, so it must itself be a JSON object; screen of loading
        // and an empty object gives type internal_change, screenType loading and parameters set to
        // that empty object.
        return "{\"type\":\"internal_change\",\"screenType\":\"" + screenType + "\",\"parameters\":" + parameters + "}";
    }

    private static void assertStarts(Class<?> target, Intent intent) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachScreenGetsTheExtrasItReads() {
        Intent map = tap(screen("map", "{\"refFeature\":\"campusMap\",\"marker\":\"lobby\"}"));
        assertStarts(MapActivity.class, map);
        // The parameter names change on the way to extras, and not uniformly: refFeature becomes
        // ref_feature for the map but ref_feature_key for most other screens.
        assertEquals("campusMap", map.getStringExtra("ref_feature"));
        assertEquals("lobby", map.getStringExtra("marker_key"));

        Intent player = tap(screen("media_player", "{\"refData\":\"introVideo\",\"autoplay\":\"false\"}"));
        assertStarts(MediaPlayerActivity.class, player);
        assertEquals("introVideo", player.getStringExtra("media_ref_data_key"));
        // autoplay arrives as the string false and is read as a boolean; the default true in the
        // read shows the extra really was set to false.
        assertFalse(player.getBooleanExtra("should_media_autoplay", true));

        Intent tour = tap(screen("guided_tour", "{\"refFeature\":\"guidedTour\"}"));
        assertStarts(GuidedTourActivity.class, tour);
        assertEquals("guidedTour", tour.getStringExtra("ref_feature_key"));

        Intent talks = tap(screen("presentation_list", "{\"refFeature\":\"presentations\"}"));
        assertStarts(PresentationListActivity.class, talks);
        assertEquals("presentations", talks.getStringExtra("ref_feature_key"));

        Intent inbox = tap(screen("notification_inbox", "{\"refFeature\":\"inbox\"}"));
        assertStarts(NotificationInboxActivity.class, inbox);
        assertEquals("inbox", inbox.getStringExtra("ref_feature_key"));

        Intent filters = tap(screen("filters_camera", "{\"refFeature\":\"filtersCamera\"}"));
        assertStarts(CameraActivity.class, filters);
        // The filters_camera screen reuses CameraActivity and is told apart by the
        // feature_type_key extra.
        assertEquals("filters", filters.getStringExtra("feature_type_key"));
        assertEquals("filtersCamera", filters.getStringExtra("ref_feature_key"));

        Intent downloads = tap(screen("download_manager", "{\"experienceId\":\"lobby\"}"));
        assertStarts(DownloadManagerActivity.class, downloads);
        assertEquals("lobby", downloads.getStringExtra("experience_id_key"));

        Intent cards = tap(screen("card_list", "{\"refFeature\":\"homeCards\"}"));
        assertStarts(CardListActivity.class, cards);
        assertEquals("homeCards", cards.getStringExtra("ref_feature_key"));

        Intent loading = tap(screen("loading", "{}"));
        assertStarts(LoadingActivity.class, loading);
        // The loading screen gets the whole ClickActionInfo as a Serializable extra instead of
        // separate fields.
        assertEquals("loading", ((ClickActionInfo) loading.getSerializableExtra("click_action_key")).screenType);
    }

    @Test
    public void arCameraPreparesTheExperienceAndWithoutOneStartsNothing() {
        // Without experienceId the ar_camera action starts nothing; with one it opens
        // ARPrepareActivity, carrying the id under experience_id rather than experience_id_key.
        assertEquals(null, tap(screen("ar_camera", "{\"refFeature\":\"arCamera\"}")));

        Intent prepare = tap(screen("ar_camera", "{\"refFeature\":\"arCamera\",\"experienceId\":\"lobby\"}"));
        assertStarts(ARPrepareActivity.class, prepare);
        assertEquals("arCamera", prepare.getStringExtra("ref_feature_key"));
        assertEquals("lobby", prepare.getStringExtra("experience_id"));
    }

    @Test
    public void copyToClipboardAsksWithItsTexts() {
        Intent dialog = tap(screen("copy_clipboard",
                "{\"dialogTitle\":\"Wi-Fi\",\"dialogDescription\":\"Visitor network password\",\"text\":\"visit-2024\",\"label\":\"password\"}"));
        assertStarts(AlertDialogActivity.class, dialog);
        // The texts from the parameters go to the dialog screen as extras of the same names.
        assertEquals("visit-2024", dialog.getStringExtra("text"));
        assertEquals("password", dialog.getStringExtra("label"));
    }

    @Test
    public void stateChangeQueuesTheStateAndTheServiceSavesIt() {
        // state and duration arrive as strings in the parameters; the tap only queues work, which
        // the rest of the test checks in two halves.
        tap("{\"type\":\"state_change\",\"parameters\":{\"state\":\"surveyed\",\"duration\":\"-1\"}}");
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // The or-assignment keeps queued true once any pending job has id 9000, so later jobs
            // in the list cannot reset it.
            queued |= job.getId() == 9000;
        }
        assertTrue(queued);

        ApplicationStateChangeIntentService service =
                Robolectric.buildService(ApplicationStateChangeIntentService.class).create().get();
        // The test then runs onHandleWork itself with a matching AppStateInfo, checking the saving
        // half apart from the queuing half.
        service.onHandleWork(new Intent("app_state_change_broadcast_intent")
                .putExtra("app_state_key", new AppStateInfo("surveyed", -1)));
        assertTrue(AppStateHelper.getString("app_state_key").contains("surveyed"));
    }

    @Test
    public void restartStartsTheLauncherAfreshUnlessOnTheFirstRunningRun() {
        MainApplication app = (MainApplication) activity.getApplication();
        // Before markNotFirstRun the restart action starts no activity.
        assertEquals(null, tap("{\"type\":\"restart_app\"}")); // first run, a screen open
        app.markNotFirstRun();
        Intent restart = tap("{\"type\":\"restart_app\"}");
        assertStarts(EntryActivity.class, restart);
        // Masking keeps only NEW_TASK and CLEAR_TASK, so both must be set while any other flags
        // are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void theBeaconServiceActionQueuesTheMonitoringJob() {
        // The enabled flag arrives as the string true, and the test looks for a pending job with
        // id 8000.
        tap("{\"type\":\"services\",\"service\":\"beacon\",\"parameters\":{\"enabled\":\"true\"}}");
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= job.getId() == 8000;
        }
        assertTrue(queued);
    }

    @Test
    public void anUnknownTypeGivesAnUnsupportedActionThatStartsNothing() {
        // For a type the factory does not know it returns an UnsupportedClickAction rather than
        // null, and tapping that must start no activity.
        BaseClickAction unknown = action("{\"type\":\"hologram\"}");
        assertTrue(unknown instanceof UnsupportedClickAction);
        unknown.onClick(new View(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
