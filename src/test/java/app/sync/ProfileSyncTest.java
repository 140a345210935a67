/*
 * Exercises two app paths under Robolectric against a server started for each test. A contact form
 * saved through PostDataSender becomes a POST_DATA row, and a manual sync request carries its
 * table name in the extras. PostDataSyncAdapter, run by hand with those extras, uploads the row
 * through CognitoUploader and empties the queue. Tags handed to ActionDispatcher lead to a
 * PauseEvent on the RxBus and to tag state in CohortHandler and the dispatcher. setUp rebuilds
 * every shared object in dependency order before each test, and waitFor polls while pumping the
 * main looper because part of the work finishes off the test thread.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.draratro.mobiletour.cms.base.jsonobjects.CohortsInfo;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.analytics.AppStateHelper;
import app.analytics.event2.PauseEvent;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.config.AuthClient;
import app.postdata.sync.PostDataHelper;
import app.postdata.sync.PostDataSender;
import app.postdata.sync.PostDataSyncAdapter;
import app.sync.upload.CognitoUploader;
import app.tour.client.CohortHandler;
import backend.BackendServer;
import okhttp3.OkHttpClient;
import rx.schedulers.Schedulers;

/**
 * Profile, tags and cohorts against the backend stand-in: a queued form
 * reaches the backend through the sync adapter and leaves the queue; a tag change asks for
 * cohorts and the answer reaches the RxBus.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSyncTest {
    /**
     * Sync status is recorded per account and authority, so this must be the authority the sender
     * requests syncs on; otherwise getStatus finds no entry and the test fails when reading
     * status.syncRequests.
     */
    private static final String AUTHORITY = "com.draratro.psatour.syncadapter.provider";

    private BackendServer backend;
    private Context context;
    private PostDataHelper helper;
    private PostDataSender sender;
    private CohortHandler cohorts;
    private RxBus rxBus;
    private ActionDispatcher dispatcher;
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown stops it, so received() reports only the
        // requests made during that test.
        backend = FormsTestSupport.startBackend(); // BaseUrl: this run's backend
        context = RuntimeEnvironment.getApplication();
        AppStateHelper.init(context);
        helper = new PostDataHelper(context);
        sender = new PostDataSender(context, helper);
        // The account is assigned straight onto the sender's field; it is the key under which the
        // shadow content resolver records the sync requests checked below.
        sender.account = new Account("default_account", "com.draratro.psatour.syncadapter.account");
        // RxJava's immediate scheduler runs scheduled work on the calling thread rather than on a
        // pool.
        rxBus = new RxBus(Schedulers.immediate());
        cohorts = new CohortHandler(new AuthClient(context, new OkHttpClient(), gson), gson, rxBus);
        // The Restartable is an anonymous implementation that overrides nothing.
        dispatcher = new ActionDispatcher(sender, new app.remoteconfig.listener.Restartable() { }, cohorts, gson);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void queuedFormIsUploadedBySyncAdapterAndLeavesQueue() {
        // The row may be written off the calling thread, so the test waits on the row count before
        // requesting the sync.
        sender.savePostData("CONTACT_FORM", "{\"email\":\"ann@example.com\"}");
        waitFor(() -> rows("CONTACT_FORM") == 1);
        ShadowContentResolver.Status before = ShadowContentResolver.getStatus(sender.account, AUTHORITY);
        int requested = before == null ? 0 : before.syncRequests; // the app's own start asks for the profile too
        sender.requestSync("CONTACT_FORM");

        // The host's part: the sync framework runs the adapter with the extras that were requested.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(sender.account, AUTHORITY);
        // Exactly one request is added on top of the earlier count: with requested = 1 from
        // startup, syncRequests must now read 2.
        assertEquals(requested + 1, status.syncRequests);
        Bundle extras = status.syncExtras;
        // The table name travels in the extras under table_to_sync, and these same extras are
        // handed to the adapter below.
        assertEquals("CONTACT_FORM", extras.getString("table_to_sync"));
        // SYNC_EXTRAS_MANUAL is the platform flag that marks a sync request as manual.
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));

        // The adapter takes an EventTracker; its Firebase instance is set on the public field
        // after construction.
        EventTracker tracker = new EventTracker(context, null, GoogleAnalytics.getInstance(context).newTracker("UA-test"));
        tracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        PostDataSyncAdapter adapter = new PostDataSyncAdapter(context, true,
                new CognitoUploader(context, dispatcher, new OkHttpClient()), tracker);
        // onPerformSync runs directly on the test thread with the recorded extras, so the backend
        // and the queue are checked right after without waiting.
        adapter.onPerformSync(sender.account, extras, AUTHORITY, null, new SyncResult());

        // The server keeps request bodies by path, and the form's origin appears in the path.
        List<JsonElement> received = backend.received("forms/CONTACT_FORM");
        assertEquals(1, received.size());
        assertEquals("ann@example.com", received.get(0).getAsJsonObject().get("email").getAsString());
        // A count of zero shows the sent row was removed from the queue after the upload.
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void tagChangeAsksForCohortsAndAnswerReachesRxBus() {
        // Seeds the handler's cohorts directly: under cards, cohort members lists card quiz.
        cohorts.cohorts = gson.fromJson(
                "{\"cards\":{\"members\":[{\"cardId\":\"quiz\",\"cohort\":\"members\"}]}}", CohortsInfo.class);
        AtomicInteger pauses = new AtomicInteger();
        // The owner's subscription entry is created before register is called for the same owner.
        rxBus.subscriptions.put(this, new rx.subscriptions.CompositeSubscription());
        // Counts PauseEvents delivered for this owner; the wait below expects exactly one.
        rxBus.register(this, PauseEvent.class, event -> pauses.incrementAndGet());

        dispatcher.addTags(new ArrayList<>(Arrays.asList("member")), true);

        // Pumps the main looper until one PauseEvent has arrived, and fails after 5 s.
        waitFor(() -> pauses.get() == 1);
        // After the event, CohortHandler reports card quiz as tagged and the dispatcher holds the
        // added tag.
        assertTrue(cohorts.hasTag("quiz"));
        assertTrue(dispatcher.hasTag("member"));
    }

    /**
     * Counts queued POST_DATA rows whose dataOrigin equals the bound argument; the result is 0
     * when there are none.
     */
    private long rows(String origin) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "POST_DATA",
                "dataOrigin = ?", new String[]{origin});
    }

    /** Lets background threads and main-looper posts run until the condition holds (5 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time: if the loop starts at t, it fails on the first check
        // that finds the time past t + 5000 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks posted to the main looper, which Robolectric does not run on its own,
            // so main-thread callbacks can fire between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives background threads time between checks instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
