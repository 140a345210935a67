/*
 * Decides each time the activity resumes whether to launch the requested click action at once,
 * restart the cache download, or show a retry screen. The central path is refresh, which runs from
 * onResume and, through Refreshable, from the retry button. Starting a download registers
 * downloadCompleteListener on the cacher and posts a timeout on handler. onPause removes both, so
 * they are live only while the activity is in front. Success leads to launchAndFinish, while an
 * error or the timeout leads to showNoInternetFragment. Dependencies come from injectComponent,
 * which fills base-activity fields from the provider that useComponent builds.
 */
package com.draratro.mobiletour.feature.loading;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.remoteconfig.listener.ActivityRestarter;
import com.draratro.mobiletour.cms.base.CmsCommunicator;
import app.data.query.CacheCallback;
import app.data.query.FirebaseAuthHelper;
import app.data.query.FirebaseDataCacher;
import app.data.query.PathRefs;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.core.lifecycle.LoadingStartListener;
import app.entry.listeners.FirstLaunchClickHandler;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.refresh.Refreshable;
import app.refresh.settings.RefreshSettingsModule;
import app.refresh.settings.RefreshSettingsProvider;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import app.ui.actionbar.ActionBarController;
import consent.util.NetworkUtils;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.psatour.R;

import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;

/* Loads the data for the app while showing the loading screen.
*
* Here are the cases that we consider when handling data:
*
* 1. Content cached:
*    Just go.
*
* 2. Nothing in the cache, no internet:
*    Show the no-internet message.
*
* 3. Nothing in the cache, with internet:
*    Download the cache and go once it completes. On an error or when the timeout is hit, show the
*    no-internet message.
*/

public class LoadingActivity extends PlatypusBaseAppCompatActivity<RefreshSettingsModule> implements Refreshable {
    /**
     * The simple name is the log tag for every Logger call here. The fully qualified name below is
     * stored in refFeatureName during onCreate.
     */
    public static final String tag = LoadingActivity.class.getSimpleName();
    public static final String className = LoadingActivity.class.getName();

    /**
     * Read from the launching intent in onCreate and handed to actionLauncher once data is ready.
     * It is null when the intent has no click_action_key extra, because getSerializableExtra
     * returns null for a missing key.
     */
    public ClickActionInfo clickActionInfo;
    /**
     * Posted on handler when a download starts and removed only in onPause. The no-argument
     * Handler binds to the thread running onCreate, so the runnable runs on the main thread, where
     * the fragment transaction it triggers is allowed.
     */
    public Runnable timeoutRunnable;
    public Handler handler;
    /**
     * Holds the retry screen most recently shown, so that refresh can remove it before trying
     * again.
     */
    public NoInternetFragment noInternetFragment;

    /**
     * The timeout is 20000 ms, so the retry screen appears 20 seconds after a download starts
     * unless onPause removes the runnable first. A successful launch also removes it, because
     * finish pauses the activity.
     */
    private static final int timeoutMs = 20000;

    /**
     * Injected in injectComponent. launchAndFinish uses it to open the destination described by
     * clickActionInfo.
     */
    public FirstLaunchClickHandler actionLauncher;

    /**
     * Registered on the cacher only while a download is pending. onCached ends the attempt by
     * launching, and onError ends it by showing the retry screen.
     */
    public CacheCallback downloadCompleteListener;

    /**
     * Overridden as a no-op so that no force-update check runs from this activity while data is
     * still loading.
     */
    @Override
    public void checkForForceUpdate() {
        // No force update for loading activity.
    }

    /**
     * The loading screen has no navigation drawer, so the drawer, nav container and nav list
     * accessors all return null.
     */
    @Override
    public DrawerLayout getDrawerLayout() {return null;}

    @Override
    public ViewGroup getNavContainer() {
        return null;
    }

    @Override
    public RecyclerView getNavListView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        refFeatureName = className;
        // Notifies the application that loading has started, but only if it implements
        // LoadingStartListener. Any other application is skipped.
        if (mainApplication instanceof LoadingStartListener) {
            ((LoadingStartListener) mainApplication).onLoadingStarted();
        }
        clickActionInfo = (ClickActionInfo) getIntent().getSerializableExtra("click_action_key");
        handler = new Handler();
        // The timeout and a download error both reach the same retry screen through handleTimeout.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                handleTimeout(LoadingActivity.this);
                Logger.debug(tag, "showing network error fragment because of timeout", new Object[0]);
            }
        };
        downloadCompleteListener = new CacheCallback() {
            @Override
            public void onCached() {
                Logger.debug(tag, "LoadingActivity: DownloadCompleteListener onComplete", new Object[0]);
                launchAndFinish();
            }

            @Override
            public void onError() {
                LoadingActivity.handleTimeout(LoadingActivity.this);
                Logger.error(tag, "Could not load cache.", new Object[0]);
            }
        };


    }

    @Override
    public void onPause() {
        // Unregistering the listener and cancelling the timeout here means a download finishing in
        // the background cannot launch anything. onResume calls refresh again, which re-checks the
        // cache and restarts the download if needed.
        super.onPause();
        Logger.debug(tag, "removing DownloadCompleteListener because we're pausing LoadingActivity", new Object[0]);
        ((ConfigRepository) cmsCommunicator).pathRefs.repo.cacher.listeners.remove(downloadCompleteListener);
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void refresh() {
        // Removes a retry screen left from an earlier attempt, so a failing retry does not stack a
        // second one over it.
        if (noInternetFragment != null) {
            removeFragment();
        }
        boolean hasConnection = NetworkUtils.isNetworkAvailable(getApplicationContext());
        // Cached data wins regardless of connectivity. The connection check only matters when
        // nothing is cached, where it chooses between downloading and the retry screen.
        if (AppStateHelper.isDataCached()) {
            Logger.debug(tag, "Data already cached in LoadingActivity onResume", new Object[0]);
            launchAndFinish();
        } else if (hasConnection) {
            Logger.debug(tag, "kicking off downloadCache", new Object[0]);
            // Abort any cache download that is still running before starting a new one.
            PathRefs pathRefs = ((ConfigRepository) cmsCommunicator).pathRefs;
            FirebaseAuthHelper authHelper = pathRefs.listenerFactory;
            // Detaching the auth listener, dropping every cacher listener and resetting the
            // loading and cached flags leave the cacher idle. This keeps callbacks from an earlier
            // attempt from firing into this one.
            authHelper.auth.removeAuthStateListener(authHelper.authStateListener);
            FirebaseDataCacher dataCacher = pathRefs.repo.cacher;
            dataCacher.listeners.clear();
            dataCacher.loading = false;
            dataCacher.cached = false;
            // The localized cache root. When it is empty, no database listeners are detached and
            // the download starts straight away.
            String cachePath = dataCacher.configStore.getLocalizedPath();
            if (TextUtils.isEmpty(cachePath)) {
                Logger.debug("c.a.a.h.j.i", "Path is empty, no need to abort cache", new Object[0]);
            } else {
                // For example, a root of en/ gives en/homeScreen/, en/refs/feature/ and
                // en/refs/dontNotify/. These are the three references whose event listeners are
                // detached below, each only when its listener field is non-null.
                String homeScreenPath = cachePath + "homeScreen/";
                String featurePath = cachePath + "refs/feature/";
                String dontNotifyPath = cachePath + "refs/dontNotify/";
                dataCacher.database.getReference(homeScreenPath);
                if (dataCacher.featureCache != null) {
                    dataCacher.database.getReference(homeScreenPath).removeEventListener(dataCacher.featureCache);
                }
                dataCacher.database.getReference(featurePath);
                if (dataCacher.homeScreenCache != null) {
                    dataCacher.database.getReference(featurePath).removeEventListener(dataCacher.homeScreenCache);
                }
                dataCacher.database.getReference(dontNotifyPath);
                if (dataCacher.syncListener != null) {
                    dataCacher.database.getReference(dontNotifyPath).removeEventListener(dataCacher.syncListener);
                }
            }
            ((ConfigRepository) cmsCommunicator).downloadCache();
            ((ConfigRepository) cmsCommunicator).pathRefs.repo.cacher.addListener(downloadCompleteListener);
            // Starts the 20-second countdown to the retry screen.
            handler.postDelayed(timeoutRunnable, timeoutMs);
        } else {
            Logger.debug(tag, "showing network error fragment because no connection", new Object[0]);
            // With no cache and no connection, the retry screen is shown immediately and no
            // download is started.
            showNoInternetFragment();
        }
    }

    private void removeFragment() {
        // commit schedules the removal on the fragment manager rather than performing it at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(noInternetFragment);
        transaction.commit();
    }

    /**
     * Called from both the timeout runnable and the cacher's error callback. Its only effect is to
     * show the retry screen.
     */
    public static void handleTimeout(LoadingActivity loadingActivity) {
        loadingActivity.showNoInternetFragment();
    }

    public final void showNoInternetFragment() {
        // Each call creates a new fragment and adds it into fragment_container under the tag
        // fragment_tag. The field keeps the latest one for refresh to remove.
        noInternetFragment = new NoInternetFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, noInternetFragment, "fragment_tag");
        transaction.commit();
    }

    /**
     * Hands the stored click action to actionLauncher and then finishes, so pressing back does not
     * return to the loading screen.
     */
    public final void launchAndFinish(){
        actionLauncher.handleClickAction(this, clickActionInfo);
        finish();
    }

    @Override
    public void injectComponent(RefreshSettingsModule module) {
        RefreshSettingsProvider settings = (RefreshSettingsProvider) module;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) settings.settings).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        // Unlike the other dependencies, networkIssuesHandler comes from a provider on the module,
        // not from the component.
        networkIssuesHandler = settings.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) settings.settings).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // The action bar controller is created fresh for the activity the module holds, not taken
        // from the component.
        actionBarUIManager = new ActionBarController(settings.resources.activity);
        DrawerItemsBuilder itemsBuilder = ((AppComponentImpl) settings.settings).getEventBus();
        Preconditions.checkNotNull(itemsBuilder, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemsBuilder;
        MediaUriResolver retriever = ((AppComponentImpl) settings.settings).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) settings.settings).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory dialogFactory = ((AppComponentImpl) settings.settings).getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding barFactory = ((AppComponentImpl) settings.settings).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) settings.settings).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        ConfigRepository communicator = (ConfigRepository) ((AppComponentImpl) settings.settings).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohortHandler = ((AppComponentImpl) settings.settings).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory detector = ((AppComponentImpl) settings.settings).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker eventTracker = ((AppComponentImpl) settings.settings).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = ((AppComponentImpl) settings.settings).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) settings.settings).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        gson = gsonInstance;
        FirstLaunchClickHandler launcher = ((AppComponentImpl) settings.settings).getAnalytics();
        Preconditions.checkNotNull(launcher, "Cannot return null from a non-@Nullable component method");
        actionLauncher = launcher;
    }

    @Override
    public RefreshSettingsModule useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new RefreshSettingsProvider(networkIssuesModule, activityHolder, appComponent, null);
    }
}
