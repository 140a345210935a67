/*
 * Runs the CMS data layer on the Firebase database seen under Robolectric: a FirebaseDataStore and
 * a FirebaseDataCacher share one LocalizedPath, and FirebaseAuthHelper's sign-in hands the path
 * and the store to its auth listener. Requests made before the content is cached wait and run
 * after it, and searches return items by searchToken prefix. Two tests boot MainApplication
 * instead, to reach ConfigRepository through the app component and the screens' restart path.
 */
package app.data.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.analytics.AppStateHelper;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.ListCallback;

import com.draratro.mobiletour.cms.base.jsonobjects.data.MediaPlayerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardListInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionInfo;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.mobiletour.feature.mediaplayer.MediaPlayerActivity;
import com.draratro.psatour.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The CMS data layer against the database stand-in and the content file in stubs/data, wired the
 * way ConfigRepository.downloadCache wires it (sign-in tells LocalizedPath and the data store the
 * CMS user's id; the data store caches the content, then runs the requests that were queued).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmsDataLayerTest {

    /**
     * Built fresh for each test in setUp; signIn registers the path and the store as the sign-in's
     * listeners.
     */
    private LocalizedPath localizedPath;
    private FirebaseDataStore repo;
    private FirebaseAuthHelper authHelper;

    @Before
    public void setUp() {
        // Initialized first, because the tests read isDataCached through AppStateHelper.
        AppStateHelper.init(RuntimeEnvironment.getApplication());
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        localizedPath = new LocalizedPath();
        // The cacher gets the same database and the same LocalizedPath instance as the store, and
        // three empty LinkedLists go to the store.
        repo = new FirebaseDataStore(database, localizedPath, new LinkedList<>(), new LinkedList<>(),
                new LinkedList<>(), new FirebaseDataCacher(database, localizedPath), new Gson());
        authHelper = new FirebaseAuthHelper(FirebaseAuth.getInstance());
    }

    private void signIn(String password) {
        // The listeners are set before the auth listener is registered and added, so a completed
        // sign-in reaches both the path and the store.
        authHelper.pendingListeners = Arrays.asList(localizedPath, repo);
        authHelper.registerAuthListener();
        authHelper.auth.addAuthStateListener(authHelper.authStateListener);
        authHelper.signIn("content-reader@mobiletour.cms", password);
        // Idling the main looper delivers the sign-in result and the callbacks it triggers before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunCachesTheContentThenRunsTheQueuedFeatureLoad() {
        final List<CardListInfo> loaded = new ArrayList<>();
        assertFalse(AppStateHelper.isDataCached());

        // a screen asks for its feature (PathRefs.saveFeature's path) before the sign-in: it waits
        repo.get(new PathQuery<>("refs/feature/homeCards", CardListInfo.class, collect(loaded)));
        // The queued load gets no data before sign-in, even with the looper idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.isEmpty());

        signIn("mobiletour-content");

        // After sign-in with the right password the content is cached and the queued load runs
        // once, with the homeCards feature.
        assertTrue(AppStateHelper.isDataCached());
        assertEquals(1, loaded.size());
        assertEquals("Home", loaded.get(0).getHeaderBarInfo().getTitle());
        assertEquals("welcome", loaded.get(0).getCards().get(0).getId());
    }

    @Test
    public void failedSignInCachesNothing() {
        final List<CardListInfo> loaded = new ArrayList<>();
        // Signing out first means no earlier session is present when the wrong password is tried.
        FirebaseAuth.getInstance().signOut();
        repo.get(new PathQuery<>("refs/feature/homeCards", CardListInfo.class, collect(loaded)));

        signIn("wrong password");

        assertFalse(AppStateHelper.isDataCached());
        // The queued load stays waiting: collect's onError would throw, so an empty list shows
        // that neither data nor an error reached it.
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void searchFindsTheItemsWhoseTokenStartsWithTheQuery() {
        signIn("mobiletour-content");
        final List<String> titles = new ArrayList<>();

        // The query "CAMERA" is expected to match by searchToken prefix and give the titles in
        // this order: Camera Mini, then Camera X.
        repo.query(new RangeQuery<>("refs/data/products", "CAMERA", ProductDetailsInfo.class, titlesInto(titles)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Camera Mini", "Camera X"), titles);
    }

    @Test
    public void searchOverAnItemThatIsNoProductReportsAnError() {
        signIn("mobiletour-content");
        final List<String> titles = new ArrayList<>();
        // Adds under the localized path an item holding only a title map and a searchToken that
        // starts with the query, so the search reaches it.
        DatabaseReference odd = FirebaseDatabase.getInstance()
                .getReference(localizedPath.getLocalizedPath() + "refs/data/products/cameraOld");
        Map<String, Object> item = new HashMap<>();
        item.put("title", Collections.singletonMap("text", "Camera Old"));
        item.put("searchToken", "CAMERA OLD");
        odd.setValue(item);
        try {
            repo.query(new RangeQuery<>("refs/data/products", "CAMERA", ProductDetailsInfo.class, titlesInto(titles)));
            shadowOf(Looper.getMainLooper()).idle();

            // One unreadable match turns the whole result into a single onError call, so
            // titlesInto records "error" and no titles.
            assertEquals(Collections.singletonList("error"), titles);
        } finally {
            // Removed in finally so searches in later tests do not see it.
            odd.setValue(null);
        }
    }

    /** As LoadingActivity and the screens call it: the CMS facade the application built at boot. */
    @Test
    @Config(application = MainApplication.class)
    public void screensLoadTheirFeatureAndPageThroughConfigRepositoryAndAreToldOfChanges() {
        // Reaches ConfigRepository through the application's component, whose session is cast to
        // it.
        ConfigRepository cms = (ConfigRepository) ((AppComponentImpl)
                ((MainApplication) RuntimeEnvironment.getApplication()).getAppComponent()).getSession();
        shadowOf(Looper.getMainLooper()).idle(); // the content is cached at boot (LoadingActivity waits for it)
        final List<CardListInfo> features = new ArrayList<>();
        final List<MediaPlayerInfo> pages = new ArrayList<>();
        cms.loadFeature("homeCards", CardListInfo.class, collect(features));
        cms.loadPage("introVideo", MediaPlayerInfo.class, collect(pages));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStateHelper.isDataCached());
        assertEquals("Home", features.get(0).getHeaderBarInfo().getTitle());
        assertEquals("Intro", pages.get(0).getTitle());

        // Changing the title under the localized path delivers a second page to the same callback.
        String title = cms.localizedPath.getLocalizedPath() + "refs/data/introVideo/title";
        FirebaseDatabase.getInstance().getReference(title).setValue("Intro, updated");
        shadowOf(Looper.getMainLooper()).idle();
        // Set back before the looper is idled again, so that change is not delivered and pages
        // still holds two entries.
        FirebaseDatabase.getInstance().getReference(title).setValue("Intro");

        assertEquals(2, pages.size());
        assertEquals("Intro, updated", pages.get(1).getTitle());

        // the CMS edits one section of the drawer's list: the app config keeps the others
        String section = cms.localizedPath.getLocalizedPath() + "appConfig/sideDrawer/sections/1/title";
        FirebaseDatabase.getInstance().getReference(section).setValue("More, updated");
        shadowOf(Looper.getMainLooper()).idle();
        // Set back without idling, so the app config read below still shows the updated title.
        FirebaseDatabase.getInstance().getReference(section).setValue("More");
        List<DrawerSectionInfo> sections = cms.appConfig.getSideDrawer().getSections();
        assertEquals(2, sections.size());
        assertEquals("Explore", sections.get(0).getTitle());
        assertEquals("More, updated", sections.get(1).getTitle());
    }

    /**
     * Two screens fail in a row (ActivityRestarter): the first failure relaunches the screen that
     * comes back to the front, the second restarts the app at the home screen.
     */
    @Test
    @Config(application = MainApplication.class)
    public void screensThatFailTwiceInARowRestartTheAppAtHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = new Intent(app, MediaPlayerActivity.class).putExtra("media_ref_data_key", "introVideo");
        Intent missing = new Intent(app, MediaPlayerActivity.class).putExtra("media_ref_data_key", "noSuchPage");
        // The intro screen is set up and then paused, as if another screen had come in front of
        // it.
        ActivityController<MediaPlayerActivity> behind = Robolectric.buildActivity(MediaPlayerActivity.class, intro).setup();
        behind.pause();
        // The noSuchPage screen fails to load its page; this is the first failure.
        Robolectric.buildActivity(MediaPlayerActivity.class, missing).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming the screen behind relaunches intro and finishes the old instance, with no toast
        // shown yet.
        behind.resume();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals("introVideo", relaunch.getStringExtra("media_ref_data_key"));
        assertTrue(behind.get().isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A second failing screen in a row is expected to show the restart_application_string
        // toast and start CardListActivity.
        Robolectric.buildActivity(MediaPlayerActivity.class, missing).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.restart_application_string), ShadowToast.getTextOfLatestToast());
        assertEquals(CardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects each title of a search result, or the single word "error" when the query fails.
     */
    private static ListCallback<ProductDetailsInfo> titlesInto(final List<String> titles) {
        return new ListCallback<ProductDetailsInfo>() {
            @Override
            public void onDataReady(List<ProductDetailsInfo> values) {
                for (ProductDetailsInfo value : values) {
                    titles.add(value.getTitle());
                }
            }

            @Override
            public void onError() {
                titles.add("error");
            }
        };
    }

    /**
     * Collects each delivered value; a load error fails the test at once, since onError throws
     * AssertionError.
     */
    private static <T> DataCallback<T> collect(final List<T> into) {
        return new DataCallback<T>() {
            @Override
            public void onDataReady(T values) {
                into.add(values);
            }

            @Override
            public void onError() {
                throw new AssertionError("load failed");
            }
        };
    }
}
