/*
 * Boots the app process and tracks its activity stack. onCreate builds the dependency component
 * and copies its objects into public fields through injectComponent. It then registers a sync
 * account, sets a stored or new device id, requests a Firebase instance id, sets up analytics,
 * starts beacon ranging and geofence loading, and registers ActivityTracker. ActivityTracker and
 * finishToHome share runningActivities, goingHome and the stored "activity_count" value, which
 * they use to count activities and unwind the stack down to its first entry. The class is also the
 * beacon library's range and region callback and the host that geofence and beacon code call back
 * into.
 */
package com.draratro.mobiletour.application;

import com.crashlytics.android.Crashlytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import app.analytics2.EventTracker;
import app.analytics2.ExceptionReporter;
import app.analytics.event.FontScaleEvent;
import app.analytics.event.LocaleEvent;
import app.tour.client.AppStateHandler;
import app.tour.client.RegistrationTagSaver;
import app.tour.client.VersionSaver;
import app.tour.client.WifiStateHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.di.factory.AppModule;
import app.di.factory.AuthModule;
import app.di.factory.BeaconModule;
import app.di.factory.BeaconStoreModule;
import app.di.factory.CacheModule;
import app.di.factory.ClientModule;
import app.di.factory.AnalyticsModule;
import app.di.factory.ExecutorModule;
import app.di.factory.GeofenceModule;
import app.di.factory.LocationModule;
import app.di.factory.NotificationModule;
import app.di.factory.ScreenFactory;
import app.di.factory.ServiceModule;
import app.tour.main.client.hosts.BeaconHost;
import app.tour.main.client.hosts.GeofenceHost;
import app.analytics.CrashReportingTree;
import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.beacon.BeaconScanner;
import app.beacon.UuidInfo;
import app.geofence.ConnectionCallback;
import app.geofence.ConnectionListener;
import app.geofence.GeofenceLoadCallback;
import app.geofence.GeofenceManager;
import app.sync.ActionDispatcher;
import app.sync.InstanceIdFailureListener;
import app.sync.TokenSuccessListener;
import app.postdata.sync.PostDataSender;
import app.notification.inbox.PreferenceChangeListener;
import app.cache.injection.contract.ComponentProvider;
import app.util.Preconditions;
import ads.bridge.Logger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceListInfo;
import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.mobiletour.feature.beacon.BeaconDetectionIntentService;
import com.draratro.mobiletour.feature.cardlist.ui.DummyActivity;
import com.draratro.mobiletour.feature.contact.ContactUsActivity;
import com.draratro.mobiletour.feature.loading.LoadingActivity;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.draratro.mobiletour.feature.registration.RegistrationActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class MainApplication extends MultiDexApplication implements ComponentProvider<AppComponent>, BootstrapNotifier, RangeNotifier,
        GeofenceHost, BeaconHost, app.camera.holder.GeofenceMonitorHolder
{
    public static final String TAG = MainApplication.class.getSimpleName();
    /**
     * Set once in onCreate from useComponent; getAppComponent and getComponent both return it, and
     * it is null before onCreate runs.
     */
    public AppComponent component;
    /**
     * Assigned at the very start of onCreate and null until then.
     */
    public static MainApplication instance;
    public RegionBootstrap regionBootstrap;
    public BackgroundPowerSaver powerSaver;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so zero means no activity is
     * currently started; isInBackground reads exactly that.
     */
    public int startedActivityCount = 0;
    /**
     * Recomputed on every activity start from the type of the activity just started, so it
     * reflects only the most recent start.
     */
    public boolean onHomeScreen = false;
    /**
     * Lives only in memory: a new process starts with true again until markNotFirstRun is called.
     */
    public boolean firstRun = true;
    public PreferenceChangeListener appInitializer;
    public ConnectionListener geofenceManager;
    public GeofenceManager geofenceHelper;
    public BeaconScanner beaconHelper;
    public AppStateHandler startupHelper;
    public Restartable dataStore;
    public ActionDispatcher profileManager;
    public EventTracker analytics;
    public WifiStateHandler startupTasks;

    /**
     * Activities in creation order; they are added in onActivityCreated and removed in
     * onActivityDestroyed or by finishToHome. Its size is compared with the stored activity_count
     * to tell whether the two still agree.
     */
    public ArrayList<Activity> runningActivities = new ArrayList<>();
    /**
     * Set by finishToHome when the list and the stored count disagree; while it is true,
     * onActivityCreated finishes each new activity instead of keeping it.
     */
    public boolean goingHome = false;

    /**
     * Copies provider outputs into fields. It must run after useComponent and before anything
     * in onCreate touches these fields, because they are all null until then.
     */
    @Override
    public void injectComponent(AppComponent component)
    {
        // The fields are read straight off the implementation's providers, so the component passed
        // in must be an AppComponentImpl or this cast throws ClassCastException.
        AppComponentImpl componentImpl = (AppComponentImpl) component;
        PreferenceChangeListener preferenceChangeListener = componentImpl.appModule.provideCacheStore();
        // Only the app module's cache store is null-checked here; the provider outputs below are
        // assigned as returned.
        Preconditions.checkNotNull(preferenceChangeListener, "Cannot return null from a non-@Nullable @Provides method");
        this.appInitializer = preferenceChangeListener;
        this.geofenceManager = componentImpl.connectionListenerProvider.get();
        this.geofenceHelper = componentImpl.geofenceManagerProvider.get();
        this.beaconHelper = componentImpl.beaconScannerProvider.get();
        this.startupHelper = componentImpl.appStateHandlerProvider.get();
        this.dataStore = componentImpl.restartableProvider.get();
        this.profileManager = componentImpl.actionDispatcherProvider.get();
        this.analytics = componentImpl.eventTracker.get();
        this.startupTasks = componentImpl.wifiStateHandlerProvider.get();
    }

    /**
     * Registered at the end of onCreate; it keeps runningActivities and the stored activity_count
     * in step, sets onHomeScreen, and reports screen starts and stops to Google Analytics.
     */
    public class ActivityTracker implements ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {
            // -1 means no count is stored, which is the state right after onCreate removes the
            // key.
            int activityCount = AppStateHelper.getInt("activity_count", -1);
            // While unwinding, each new activity is finished and the stored count lowered until
            // the count is 1. Example: stored 2, a new activity is finished and the count becomes
            // 1; the next created activity sees 1, is kept, and unwinding ends.
            if(goingHome)
            {
                Logger.debug(TAG, "In goHomeFunky State, activityCount: " + activityCount, new Object[0]);
                if(activityCount != 1)
                {
                    activity.finish();
                    activityCount--;
                    AppStateHelper.putInt("activity_count", activityCount);
                    Logger.debug(TAG, "numOfActivities after finishing: " + activityCount + " activity destroyed " + activity, new Object[0]);
                } else {
                    Logger.debug(TAG, "Finally at Home! Activity: " + activity, new Object[0]);
                    runningActivities.add(activity);
                    goingHome = false;
                }

            } else {
                runningActivities.add(activity);
                // The first activity of the process starts the count at 1 instead of raising -1 to
                // 0.
                if(activityCount == -1)
                {
                    activityCount = 1;
                } else {
                    activityCount++;
                }

                Logger.debug(TAG, "Doing Normal State, activityCount: %d, allRunningActivities: %d", new Object[]{activityCount, runningActivities.size()});
                // The count is saved only when it matches the list size. With 3 listed and a count
                // of 3, it saves 3; with 3 listed and a count of 4, the stored value is left as it
                // was, so the mismatch remains for finishToHome to detect.
                if(runningActivities.size() == activityCount)
                {
                    AppStateHelper.putInt("activity_count", activityCount);
                    Logger.debug(TAG, "numberOfRunningActivities created " + activityCount + " activity created " +  activity, new Object[0]);
                }
            }

        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            startedActivityCount++;
            // An activity is a normal screen unless it is an entry, loading or routing screen, or
            // a registration or contact screen shown before registration or contact submission is
            // done.
            final boolean isNormalActivity = !((activity instanceof EntryActivity) || (activity instanceof LoadingActivity) ||
                    (activity instanceof ClickActionRoutingActivity) || (activity instanceof RegistrationActivity && !AppStateHelper.isRegistered()) ||
                    (activity instanceof ContactUsActivity && !AppStateHelper.isContactSubmitted()));
            onHomeScreen = isNormalActivity;
            if(onHomeScreen) {
                // been_to_home_screen only ever moves from false to true here; nothing in this
                // class resets it.
                if(!AppStateHelper.getBoolean("been_to_home_screen", false)) {
                    AppStateHelper.putBoolean("been_to_home_screen", true);
                }
            }

            // DummyActivity is skipped both here and in onActivityStopped, so Analytics start and
            // stop reports stay paired.
            if (!(activity instanceof DummyActivity))
            {
                // "&cd" is the Analytics screen-name field, so each screen-view hit carries the
                // activity's simple class name.
                analytics.tracker.set("&cd", activity.getClass().getSimpleName());
                analytics.tracker.send(new HitBuilders.ScreenViewBuilder().build());
                GoogleAnalytics googleAnalytics = analytics.googleAnalytics;
                googleAnalytics.reportActivityStart(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
            // Only activities still in the list lower the stored count. Those finished in the
            // goingHome branch or removed by finishToHome were already subtracted, so they are not
            // counted twice.
            boolean didRemove = runningActivities.remove(activity);
            if(didRemove)
            {
                int numberOfRunningActivities = AppStateHelper.getInt("activity_count", -1);
                numberOfRunningActivities--;
                AppStateHelper.putInt("activity_count", numberOfRunningActivities);
                Logger.debug(TAG, "numberOfRunningActivities after destroy " + numberOfRunningActivities + " activity destroyed " + activity, new Object[0]);
            }
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            startedActivityCount--;
            if (!(activity instanceof DummyActivity))
            {
                GoogleAnalytics googleAnalytics = analytics.googleAnalytics;
                googleAnalytics.reportActivityStop(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {
        }
    }

    /**
     * dataStore is cast to ConfigRepository, so its provider must supply one. A refresh is
     * requested only when AppStateHelper reports the stored data as due.
     */
    public void setupDataStore()
    {
        ((ConfigRepository) this.dataStore).setAutoRefresh(true);
        ((ConfigRepository) this.dataStore).initialize();
        if (AppStateHelper.shouldRefreshData())
        {
            ((ConfigRepository) this.dataStore).refresh();
        }
    }

    public int getActivityCount()
    {
        // Returns -1 when no count is stored.
        return AppStateHelper.getInt("activity_count", -1);
    }

    public void resetBeacons()
    {
        beaconHelper.startScanning();
    }

    public boolean isInBackground()
    {
        return startedActivityCount == 0;
    }

    public boolean isFirstRun()
    {
        return firstRun;
    }

    public void markNotFirstRun()
    {
        firstRun = false;
    }

    /**
     * Does nothing unless fine location is granted (0 is PackageManager.PERMISSION_GRANTED).
     * Otherwise the beacon setup runs off the main thread on AsyncTask's serial executor, and each
     * call replaces regionBootstrap and powerSaver.
     */
    public final void startBackgroundMonitoring()
    {
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(beaconHelper.context, "android.permission.ACCESS_FINE_LOCATION");
        boolean isGranted = permissionCheck == 0;
        if (isGranted)
        {
            final MainApplication that = this;
            AsyncTask.execute( new Runnable() {
                @Override
                public void run()
                {
                    Logger.debug(TAG, "setting up background monitoring for beacons and power saving", new Object[0]);
                    BeaconManager beaconManager = BeaconManager.getInstanceForApplication(that.getApplicationContext());
                    // Clearing first leaves the single layout added on the next line as the only
                    // parser, even when this runs again through restartBackgroundMonitoring.
                    beaconManager.getBeaconParsers().clear();
                    beaconManager.getBeaconParsers().add((new BeaconParser()).setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
                    beaconManager.addRangeNotifier(that);
                    // With all identifiers null, the region matches any beacon.
                    Region region = new Region("backgroundRegion", null, null, null);
                    // Passing this as the notifier routes region events to didEnterRegion,
                    // didExitRegion and didDetermineStateForRegion below.
                    regionBootstrap = new RegionBootstrap(that, region);
                    powerSaver = new BackgroundPowerSaver(that.getApplicationContext());
                }
            });
        }

    }

    /**
     * Order matters here. Firebase and the component must exist before injectComponent, which must run
     * before any field use. The lifecycle callbacks are registered only after the startup work.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set first so code reached from the steps below can use the static instance.
        instance = this;
        // Every later AppStateHelper read and write in this method comes after this call.
        AppStateHelper.init(this);
        timber.log.Timber.plant(new CrashReportingTree());
        FirebaseApp.initializeApp((Context) this);
        component = useComponent();
        injectComponent(component);
        // Depends on dataStore, which injectComponent has just assigned.
        setupDataStore();

        // Register the sync account once
        PostDataSender accountHelper = ((AppComponentImpl) component).getPostDataSender();
        // An account is set up only when the sender has none; on later calls with an account
        // already set, this block is skipped.
        if (accountHelper.account == null)
        {
            Context context = accountHelper.context;
            Account account = new Account("default_account", "com.draratro.psatour.syncadapter.account");
            AccountManager accountManager = (AccountManager) context.getSystemService("account");
            if (accountManager != null)
            {
                // The account is added with a null password and null extras. A lookup by type then
                // follows, so an account of that type that already exists is used in place of the
                // object built above.
                accountManager.addAccountExplicitly(account, null, null);
                try
                {
                    Account[] accounts = accountManager.getAccountsByType("com.draratro.psatour.syncadapter.account");
                    if (accounts.length > 0)
                    {
                        account = accounts[0];
                    }
                } catch (SecurityException exception)
                {
                    Logger.error("c.a.a.l.u.g.a", exception.toString(), new Object[0]);
                    Crashlytics.logException(exception);
                }
                // Marks the account as syncable for the provider authority and turns on automatic
                // sync, so the sync framework can run for it.
                ContentResolver.setIsSyncable(account, "com.draratro.psatour.syncadapter.provider", 1);
                ContentResolver.setSyncAutomatically(account, "com.draratro.psatour.syncadapter.provider", true);
            } else
            {
                // Without an AccountManager service the sender's account stays null, so this block
                // runs again the next time it is reached.
                account = null;
            }
            accountHelper.account = account;
        }

        // The profile id is a random UUID made once and saved; later launches reuse it, and an
        // empty stored string counts as missing.
        if (AppStateHelper.getString("user_profile_id", "").length() > 0)
        {
            profileManager.deviceId = AppStateHelper.getString("user_profile_id", "");
        } else
        {
            profileManager.deviceId = UUID.randomUUID().toString();
            AppStateHelper.putString("user_profile_id", profileManager.deviceId);
        }

        // Both listeners get profileManager; the failure listener is placed on the main thread
        // explicitly.
        Task<InstanceIdResult> instanceIdResult = FirebaseInstanceId.getInstance().getInstanceId();
        instanceIdResult.addOnSuccessListener(new TokenSuccessListener(profileManager));
        InstanceIdFailureListener failureListener = new InstanceIdFailureListener(profileManager);
        instanceIdResult.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);

        // These instances must be set before the lifecycle callbacks are registered below, because
        // onActivityStarted and onActivityStopped read analytics.googleAnalytics.
        analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(analytics.context);
        analytics.googleAnalytics = GoogleAnalytics.getInstance(analytics.context);
        ExceptionReporter reporter = analytics.exceptionReporter;
        // Installs the exception reporter using the tracker held in the reporter itself.
        reporter.installHandler(reporter.tracker);

        startBackgroundMonitoring();
        startupHelper.init();
        initBeaconsAndGeofences();

        // The activity list starts empty in a new process, so the stored count starts over too.
        AppStateHelper.remove("activity_count");
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Reset to false on every process start.
        AppStateHelper.putBoolean("turn_on_location_requested_key", false);

        Logger.debug(TAG, "onCreate", new Object[0]);

        this.appInitializer.registerListener();

        // The geofence client is connected here only when geofencing is enabled; otherwise
        // connection is left to a later connectGeofenceClient call.
        if (AppStateHelper.isGeofenceEnabled()) {
            connectGeofenceClient();
        }

        // Merges the stored interest and industry tag sets. When the result is not empty, both
        // keys are cleared and removed before the background save, so the same tags are handed to
        // RegistrationTagSaver only once.
        HashSet<String> guidedTags = new HashSet<>();
        Set<String> interestTags = AppStateHelper.getStringSet("registration_interest_tag_group_key");
        Set<String> industryTags = AppStateHelper.getStringSet("registration_industry_tag_group_key");
        if (interestTags != null && !interestTags.isEmpty()) {
            guidedTags.addAll(interestTags);
        }
        if (industryTags != null && !industryTags.isEmpty()) {
            guidedTags.addAll(industryTags);
        }
        if (! guidedTags.isEmpty()) {
            // Remove the keys now
            AppStateHelper.clearStringSet("registration_interest_tag_group_key");
            AppStateHelper.clearStringSet("registration_industry_tag_group_key");
            AppStateHelper.remove("registration_interest_tag_group_key");
            AppStateHelper.remove("registration_industry_tag_group_key");
            AsyncTask.execute(new RegistrationTagSaver(this, guidedTags));
        }

        // An empty or different saved version name starts VersionSaver in the background.
        String previousVersion = AppStateHelper.getString("saved_version_name_key", "");
        Logger.debug(TAG, "Previous saved version: " + previousVersion, new Object[0]);
        if (!previousVersion.equals("1.16.0.804")) {
            Logger.debug(TAG, "The versions are different! New Version: 1.16.0.804", new Object[0]);
            AsyncTask.execute(new VersionSaver(this));
        }

        // These keys are removed on every launch, whether or not they exist.
        AppStateHelper.remove("self-guided-feature-key");
        AppStateHelper.remove("previously_used_tags_key");
        AppStateHelper.remove("added_personalized_tour_stops_key");
        AppStateHelper.remove("guided_tour_state_key");
        AppStateHelper.remove("guided_tour_timestamp_key");

        // The font-scale and locale events are sent once; the flag stops them on later launches
        // until it is cleared.
        if (!AppStateHelper.getBoolean("initial_analytic_sent_key", false)) {
            analytics.trackEvent(new FontScaleEvent(this));
            analytics.trackEvent(new LocaleEvent(this));
            AppStateHelper.putBoolean("initial_analytic_sent_key", true);
        }

        startupTasks.registerWifiReceiver();

    }

    public AppComponent getAppComponent()
    {
        return component;
    }

    @Override
    public AppComponent useComponent()
    {
        // Builds a new AppComponentImpl on each call. The five modules built with this application
        // are the ones passed to checkBuilderRequirement, and the other modules take no arguments.
        AppModule appModule = new AppModule(this);
        GeofenceModule geofenceModule = new GeofenceModule(this);
        BeaconStoreModule beaconStoreModule = new BeaconStoreModule(this);
        BeaconModule beaconModule = new BeaconModule(this);
        ScreenFactory screenFactory = new ScreenFactory(this);
        AnalyticsModule analyticsModule = new AnalyticsModule();
        Preconditions.checkBuilderRequirement(beaconStoreModule, BeaconStoreModule.class);
        CacheModule cacheModule = new CacheModule();
        ClientModule clientModule = new ClientModule();
        ExecutorModule executorModule = new ExecutorModule();
        Preconditions.checkBuilderRequirement(beaconModule, BeaconModule.class);
        LocationModule locationModule = new LocationModule();
        Preconditions.checkBuilderRequirement(appModule, AppModule.class);
        Preconditions.checkBuilderRequirement(screenFactory, ScreenFactory.class);
        NotificationModule notificationModule = new NotificationModule();
        ServiceModule serviceModule = new ServiceModule();
        Preconditions.checkBuilderRequirement(geofenceModule, GeofenceModule.class);
        AuthModule authModule = new AuthModule();
        // The arguments are positional, so their order must match the AppComponentImpl
        // constructor.
        return new AppComponentImpl(analyticsModule, beaconModule, serviceModule, clientModule, authModule, geofenceModule,
                cacheModule, appModule, screenFactory, notificationModule, executorModule, beaconStoreModule, locationModule, null);
    }

    @Override
    public AppComponent getComponent()
    {
        return component;
    }

    @Override
    public void removeConnectionCallback(ConnectionCallback connectionCallback)
    {
        this.geofenceManager.listeners.remove(connectionCallback);
    }

    @Override
    public void addConnectionCallback(ConnectionCallback connectionCallback)
    {
        // The callback is told the current state at once, connected or suspended, and is then
        // added to the listeners. With no client yet, it is neither called nor added.
        GoogleApiClient apiClient = this.geofenceManager.client;
        if (apiClient != null)
        {
            if (apiClient.isConnected())
            {
                connectionCallback.onClientConnected(this.geofenceManager.client);
            } else
            {
                connectionCallback.onClientSuspended(this.geofenceManager.client);
            }
            this.geofenceManager.listeners.add(connectionCallback);
        }
    }

    @Override
    public void connectGeofenceClient()
    {
        // The client must already exist, since connect is called on it directly.
        geofenceManager.client.connect();
    }

    @Override
    public void restartBackgroundMonitoring()
    {
        startBackgroundMonitoring();
    }

    /**
     * Returns the app to its first activity in one of two ways, depending on whether the stored
     * count matches runningActivities.
     */
    public void finishToHome()
    {
        int numOfActivities = getActivityCount();
        Logger.debug(TAG, "Finishing if > 1 activity count is %d, allRunningActivities: %d", new Object[]{numOfActivities, runningActivities.size()});
        // When they match, every activity above index 0 is finished from the top down; for
        // example, a count of 4 finishes indices 3, 2 and 1. The list and stored count then shrink
        // in onActivityDestroyed.
        if(numOfActivities == runningActivities.size())
        {
            if(numOfActivities > 1 ) {
                while (numOfActivities > 1) {
                    Activity currentActivity = runningActivities.get((numOfActivities - 1));
                    currentActivity.finish();
                    numOfActivities--;
                }
            }
        } else {
            // When they disagree, only the top activity is finished and removed here and the
            // stored count is lowered by one; goingHome lets onActivityCreated finish the rest as
            // they are recreated.
            Logger.debug(TAG, "Application is in a funky state, going home the manual way", new Object[0]);
            goingHome = true;
            int top = runningActivities.size() - 1;
            Activity activity = runningActivities.get(top);
            activity.finish();
            runningActivities.remove(top);
            numOfActivities--;
            AppStateHelper.putInt("activity_count", numOfActivities);
            Logger.debug(TAG, "numOfActivities after finishing: " + numOfActivities + " activity destroyed " + activity, new Object[0]);
        }
    }

    @Override // org.altbeacon.beacon.RangeNotifier
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region)
    {
        // Each beacon that UuidInfo can read is queued to BeaconDetectionIntentService under its
        // UUID string; any other beacon is only logged.
        Iterator<Beacon> iter = collection.iterator();
        while (iter.hasNext())
        {
            Logger.debug(TAG, "Beacon range", new Object[0]);
            Beacon beacon = (Beacon)iter.next();
            UuidInfo beaconInfo = UuidInfo.fromBeacon(beacon);
            if(beaconInfo != null)
            {
                Logger.debug(TAG, "Beacon range: %s", new Object[]{beaconInfo.toUuidString()});
                BeaconDetectionIntentService.enqueueDetection(getApplicationContext(), beaconInfo.toUuidString(), true);
            } else
            {
                Logger.debug(TAG, "didRangeBeaconsInRegion invalid uuid", new Object[0]);
            }
        }
    }

    @Override // org.altbeacon.beacon.startup.BootstrapNotifier
    public void didEnterRegion(Region region)
    {
        // The region callbacks only log; no state changes here.
        UuidInfo beaconInfo = UuidInfo.fromRegion(region);
        if(beaconInfo != null) {
            Logger.debug(TAG, "didEnterRegion valid uuid: %s", new Object[]{beaconInfo.toUuidString()});
        } else
        {
            Logger.debug(TAG, "didEnterRegion invalid uuid", new Object[0]);
        }
    }

    @Override // org.altbeacon.beacon.startup.BootstrapNotifier
    public void didExitRegion(Region region)
    {
        UuidInfo beaconInfo = UuidInfo.fromRegion(region);
        if(beaconInfo != null) {
            Logger.debug(TAG, "didExitRegion valid uuid: %s", new Object[]{beaconInfo.toUuidString()});
        } else
        {
            Logger.debug(TAG, "didExitRegion invalid uuid", new Object[0]);
        }
    }

    @Override // org.altbeacon.beacon.startup.BootstrapNotifier
    public void didDetermineStateForRegion(int state, Region region)
    {
        UuidInfo beaconInfo = UuidInfo.fromRegion(region);
        if(beaconInfo != null) {
            // A state of 1 is the beacon library's inside value; every other value is logged as
            // outside.
            Logger.debug(TAG, "didDetermineStateForRegion valid uuid: %s and state:%s", new Object[]{beaconInfo.toUuidString(), state == 1 ? "inside" : "outside"});
        } else
        {
            Logger.debug(TAG, "didDetermineStateForRegion invalid uuid", new Object[0]);
        }
    }

    @Override
    public void initBeaconsAndGeofences()
    {
        Logger.debug(TAG, "initializing beacon and geofences", new Object[0]);
        // Beacon scanning starts whatever the permission state; only the geofence fetch below
        // needs fine location.
        resetBeacons();
        boolean isGranted;
        if (androidx.core.content.ContextCompat.checkSelfPermission(geofenceHelper.context, "android.permission.ACCESS_FINE_LOCATION") == 0)
        {
            Logger.debug("c.a.a.l.k.d", "geofence feature and permissions are enabled", new Object[0]);
            isGranted = true;
        } else
        {
            Logger.warn("c.a.a.l.k.d", "permission for ACCESS_FINE_LOCATION is not granted");
            isGranted = false;
        }
        if (isGranted)
        {
            Logger.info("c.a.a.l.k.d", "Initializing Geofence", new Object[0]);
            Logger.debug("c.a.a.l.k.d", "Fetching Data...", new Object[0]);
            // cmsFeatureLoader is cast to ConfigRepository, and the "geofences" entry is parsed as
            // GeofenceListInfo and handed to a GeofenceLoadCallback wrapping geofenceHelper.
            Restartable geofenceDataStore = geofenceHelper.cmsFeatureLoader;
            GeofenceLoadCallback loadCallback = new GeofenceLoadCallback(geofenceHelper);
            ((ConfigRepository) geofenceDataStore).fetch("geofences", GeofenceListInfo.class, loadCallback);
        }
    }

    /** The monitor registers its fences when the location client connects (or at once if it is). */
    @Override
    public void setGeofenceMonitor(app.geofence.monitor.GeofenceMonitor monitor)
    {
        addConnectionCallback(monitor);
    }
}
