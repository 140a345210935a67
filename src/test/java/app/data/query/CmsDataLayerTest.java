package app.data.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.analytics.AppStateHelper;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.ListCallback;

import com.draratro.mobiletour.cms.base.jsonobjects.data.MediaPlayerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardListInfo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The CMS data layer against the database stand-in and the content file in stubs/data, wired the
 * way ConfigRepository.downloadCache wires it (sign-in tells LocalizedPath and the data store the
 * CMS user's id; the data store caches the content, then runs the requests that were queued).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmsDataLayerTest {

    private LocalizedPath localizedPath;
    private FirebaseDataStore repo;
    private FirebaseAuthHelper authHelper;

    @Before
    public void setUp() {
        AppStateHelper.init(RuntimeEnvironment.getApplication());
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        localizedPath = new LocalizedPath();
        repo = new FirebaseDataStore(database, localizedPath, new LinkedList<>(), new LinkedList<>(),
                new LinkedList<>(), new FirebaseDataCacher(database, localizedPath), new Gson());
        authHelper = new FirebaseAuthHelper(FirebaseAuth.getInstance());
    }

    private void signIn(String password) {
        authHelper.pendingListeners = Arrays.asList(localizedPath, repo);
        authHelper.registerAuthListener();
        authHelper.auth.addAuthStateListener(authHelper.authStateListener);
        authHelper.signIn("content-reader@mobiletour.cms", password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunCachesTheContentThenRunsTheQueuedFeatureLoad() {
        final List<CardListInfo> loaded = new ArrayList<>();
        assertFalse(AppStateHelper.isDataCached());

        // a screen asks for its feature (PathRefs.saveFeature's path) before the sign-in: it waits
        repo.get(new PathQuery<>("refs/feature/homeCards", CardListInfo.class, collect(loaded)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.isEmpty());

        signIn("mobiletour-content");

        assertTrue(AppStateHelper.isDataCached());
        assertEquals(1, loaded.size());
        assertEquals("Home", loaded.get(0).getHeaderBarInfo().getTitle());
        assertEquals("welcome", loaded.get(0).getCards().get(0).getId());
    }

    @Test
    public void failedSignInCachesNothing() {
        final List<CardListInfo> loaded = new ArrayList<>();
        FirebaseAuth.getInstance().signOut();
        repo.get(new PathQuery<>("refs/feature/homeCards", CardListInfo.class, collect(loaded)));

        signIn("wrong password");

        assertFalse(AppStateHelper.isDataCached());
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void searchFindsTheItemsWhoseTokenStartsWithTheQuery() {
        signIn("mobiletour-content");
        final List<String> titles = new ArrayList<>();

        repo.query(new RangeQuery<>("refs/data/products", "camera", ProductDetailsInfo.class,
                new ListCallback<ProductDetailsInfo>() {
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
                }));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Camera Mini", "Camera X"), titles);
    }

    @Test
    public void aLoadedPageIsToldWhenItsContentChanges() {
        signIn("mobiletour-content");
        final List<MediaPlayerInfo> pages = new ArrayList<>();
        repo.getUncached(new PathQuery<>("refs/data/introVideo", MediaPlayerInfo.class, collect(pages)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.size());
        assertEquals("Intro", pages.get(0).getTitle());

        String title = localizedPath.getLocalizedPath() + "refs/data/introVideo/title";
        FirebaseDatabase.getInstance().getReference(title).setValue("Intro, updated");
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseDatabase.getInstance().getReference(title).setValue("Intro");

        assertEquals(2, pages.size());
        assertEquals("Intro, updated", pages.get(1).getTitle());
    }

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
