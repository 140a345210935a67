/*
 * Builds the application's object graph: the constructor takes one instance of each module, keeps
 * two of them for later direct calls, and assigns every Provider field in initialize. Most
 * providers are wrapped in DoubleCheck, so the object is built on the first get and reused
 * afterwards, while the rest are left as plain factories. The getter methods hand objects out,
 * most by calling get on a field, while a few assemble a fresh object chain through the kept
 * AppModule on each call. Fields must be wired in dependency order because later factories receive
 * earlier Provider fields by value.
 */
package app.camera.engine;

import android.os.Handler;
import android.util.Pair;

import app.analytics2.EventTracker;
import app.analytics2.ExceptionReporter;
import app.analytics3.RxBus;
import app.beacon.BeaconNotifier;
import app.beacon.BeaconScanner;
import app.beacon.ClickActionNotifier;
import app.beacon.LastNotifyStore;
import app.cardlist.media.MediaViewFactory;
import app.config.AuthClient;
import app.config.RemoteRefs;
import app.data.query.DontNotifySync;
import app.data.query.FirebaseAuthHelper;
import app.data.query.FirebaseDataCacher;
import app.data.query.FirebaseDataStore;
import app.data.query.LocalizedPath;
import app.data.query.PathQuery;
import app.data.query.PathRefs;
import app.data.query.RangeQuery;
import app.di.factory.ActionFactory;
import app.di.factory.ApplicationFactory;
import app.di.factory.AnalyticsFactory;
import app.di.factory.TrackerFactory;
import app.di.factory.AnalyticsModule;
import app.di.factory.AnalyticsWrapperFactory;
import app.di.factory.AppModule;
import app.di.factory.AuthModule;
import app.di.factory.BackoffPolicyFactory;
import app.di.factory.BeaconCooldownFactory;
import app.di.factory.BeaconFactoryWrapper;
import app.di.factory.BeaconManagerFactory;
import app.di.factory.BeaconModule;
import app.di.factory.BeaconScannerFactory;
import app.di.factory.BeaconStoreFactory;
import app.di.factory.BeaconStoreModule;
import app.di.factory.CacheFactory;
import app.di.factory.CacheModule;
import app.di.factory.ChannelFactory;
import app.di.factory.ClientFactory;
import app.di.factory.ClientModule;
import app.di.factory.ClientProviderFactory;
import app.di.factory.ClockFactory;
import app.di.factory.ConfigHolderFactory;
import app.di.factory.ConfigProviderFactory;
import app.di.factory.ControllerFactory;
import app.di.factory.DataSourceFactory;
import app.di.factory.ExecutorFactory;
import app.di.factory.ExecutorModule;
import app.di.factory.FirebaseAuthFactory;
import app.di.factory.GeofenceCooldownFactory;
import app.di.factory.GeofenceListFactory;
import app.di.factory.GeofenceManagerFactory;
import app.di.factory.GeofenceModule;
import app.di.factory.GeofenceStoreFactory;
import app.di.factory.HandlerFactory;
import app.di.factory.HttpClientFactory;
import app.di.factory.LocationModule;
import app.di.factory.LocationProviderFactory;
import app.di.factory.LocationServiceFactory;
import app.di.factory.ManagerFactory;
import app.di.factory.NotificationHelperFactory;
import app.di.factory.NotificationManagerFactory;
import app.di.factory.NotificationModule;
import app.di.factory.PairQueueFactory;
import app.di.factory.PresenterFactory;
import app.di.factory.ProvideAuthServiceFactory;
import app.di.factory.ProvideFirebaseFactory;
import app.di.factory.ProvideManagerFactory;
import app.di.factory.ProvideRepositoryFactory;
import app.di.factory.ProvideSettingsFactory;
import app.di.factory.ProvideStorageFactory;
import app.di.factory.QueueFactory;
import app.di.factory.EventQueueFactory;
import app.di.factory.ResourceFactory;
import app.di.factory.ResourceLoaderFactory;
import app.di.factory.RouteProviderFactory;
import app.di.factory.RouterFactory;
import app.di.factory.ServiceModule;
import app.di.factory.SessionProviderFactory;
import app.di.factory.StoreFactory;
import app.di.factory.StringSourceFactory;
import app.di.factory.SyncFactory;
import app.di.factory.ScreenFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.entry.listeners.FirstLaunchClickHandler;
import app.geofence.ConnectionListener;
import app.geofence.GeofenceManager;
import app.geofence.GeofencePrefs;
import app.geofence.monitor.GeofenceMonitor;
import app.geofence.notify.NotificationHandlerFactory;
import app.notification.click.NotificationPublisher;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.permission.DataStore;
import app.permission.dialog.PermissionDialogFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataHelper;
import app.postdata.sync.PostDataSender;
import app.tour.client.AppStateHandler;
import app.tour.client.CohortHandler;
import app.tour.client.WifiStateHandler;
import app.util.JsonParser;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import rx.Observer;

import com.google.firebase.auth.FirebaseAuth;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

import dagger.internal.DoubleCheck;

import java.util.List;
import java.util.Queue;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import com.google.gson.Gson;

public final class AppComponentImpl implements AppComponent {
    /**
     * The Provider fields are public and not final, so outside code can swap one after
     * construction. The getters below read the field at each call, but the factories wired in
     * initialize were handed the Provider objects, not the fields, so reassigning a field does not
     * reach them.
     */
    public Provider<MainApplication> application;

    public Provider<EventTracker> eventTracker;

    /**
     * Wrapped in DoubleCheck, so the exception reporter and event tracker factories, which both
     * receive this field, see the same cached Tracker.
     */
    public Provider<Tracker> analyticsHelper;

    public Provider<ExceptionReporter> exceptionReporter;

    /**
     * Gson provider left without DoubleCheck, so this class adds no caching to it; it is handed to
     * many later factories, and getClock calls the same factory class's static method directly
     * instead of using this field.
     */
    public Provider<Gson> storageProvider;

    public Provider<JsonParser> jsonParserProvider;

    public Provider<RxBus> busProvider;

    public Provider<ActiveFeatureMatcher> featureMatcherProvider;

    public Provider<RemoteRefs> remoteRefsProvider;

    public Provider<FirebaseDatabase> firebaseProvider;

    public Provider<LocalizedPath> localizedPathProvider;

    public Provider<DontNotifySync> dontNotifySyncProvider;

    public Provider<FirebaseAuth> firebaseAuthProvider;

    public Provider<FirebaseAuthHelper> firebaseAuthHelperProvider;

    /**
     * The three pending queues feed only the SessionProviderFactory behind dataStoreProvider and
     * are not wrapped in DoubleCheck, so whether a queue is shared between gets is up to its
     * factory.
     */
    public Provider<Queue<Pair<PathQuery, Observer>>> pendingGetsProvider;

    public Provider<Queue<Pair<String, ValueEventListener>>> pendingListenersProvider;

    public Provider<Queue<RangeQuery>> pendingQueriesProvider;

    public Provider<FirebaseDataCacher> dataCacherProvider;

    public Provider<FirebaseDataStore> dataStoreProvider;

    public Provider<PathRefs> pathRefsProvider;

    public Provider<ClickActionFactory> clickActionFactoryProvider;

    /**
     * ServiceModule kept past construction only for getClock, which hands it to
     * ConfigProviderFactory.provideSession.
     */
    public final ServiceModule appDependencies;

    /**
     * AppModule kept past construction for the getters that call its provide methods or read its
     * application field directly: getActionBinding, getNetworkClient, getStorage, getRetrofit and
     * getSettings.
     */
    public final AppModule appModule;

    public Provider<OkHttpClient> httpClientProvider;

    public Provider<AuthClient> authClientProvider;

    public Provider<CohortHandler> cohortHandlerProvider;

    public Provider<Restartable> restartableProvider;

    public Provider<ActivityRestarter> activityRestarterProvider;

    public Provider<DataStore> permissionsStoreProvider;

    public Provider<MediaUriResolver> mediaUriResolverProvider;

    public Provider<DrawerItemsBuilder> drawerItemsBuilderProvider;

    public Provider<Handler> handlerProvider;

    public Provider<DefaultBandwidthMeter> backoffPolicyProvider;

    public Provider<PostDataHelper> postDataHelperProvider;

    public Provider<PostDataSender> postDataSenderProvider;

    public Provider<ActionDispatcher> actionDispatcherProvider;

    public Provider<PermissionDialogFactory> permissionDialogFactoryProvider;

    public Provider<NotificationPoster> notificationPosterProvider;

    public Provider<NotificationStyler> notificationStylerProvider;

    public Provider<BeaconNotifier> beaconNotifierProvider;

    public Provider<NotificationPublisher> notificationPublisherProvider;

    public Provider<AppStateHandler> appStateHandlerProvider;

    public Provider<NotificationHandlerFactory> notificationHandlerFactoryProvider;

    public Provider<GeofenceMonitor> geofenceMonitorProvider;

    public Provider<GeofencePrefs> geofencePrefsProvider;

    /**
     * The geofence list is built once from the Gson and JsonParser providers and then cached, so
     * every get returns the same List reference for the component's lifetime.
     */
    public Provider<List<GeofenceNotificationInfo>> geofencesProvider;

    public Provider<GeofenceManager> geofenceManagerProvider;

    public Provider<ClickActionNotifier> clickActionNotifierProvider;

    public Provider<LastNotifyStore> lastNotifyStoreProvider;

    public Provider<BeaconScanner> beaconScannerProvider;

    public Provider<FirstLaunchClickHandler> firstLaunchClickHandlerProvider;

    public Provider<WifiStateHandler> wifiStateHandlerProvider;

    public Provider<ConnectionListener> connectionListenerProvider;

    /**
     * Takes fourteen modules whose parameter names do not follow their types (appModuleParam is
     * the ServiceModule, comModuleParam the AppModule, serviceModuleParam the ScreenFactory), so
     * match arguments by type when editing the wiring.
     */
    public AppComponentImpl(AnalyticsModule analyticsModuleParam, BeaconModule beaconModuleParam,
                  ServiceModule appModuleParam, ClientModule clientModuleParam,
                  AuthModule dataModuleParam, GeofenceModule geofenceModuleParam,
                  CacheModule cacheModuleParam, AppModule comModuleParam,
                  ScreenFactory serviceModuleParam, NotificationModule notificationModuleParam,
                  ExecutorModule androidModuleParam, BeaconStoreModule providerModuleParam,
                  LocationModule moduleParam, ComponentModule zModuleParam) {

        // The two kept modules go into final fields, which Java requires to be assigned in the
        // constructor; initialize never reads these fields and works only from its parameters.
        this.appDependencies = appModuleParam;
        this.appModule = comModuleParam;

        initialize(analyticsModuleParam, beaconModuleParam, appModuleParam, clientModuleParam, dataModuleParam, geofenceModuleParam, cacheModuleParam, comModuleParam, serviceModuleParam, notificationModuleParam, androidModuleParam, providerModuleParam, moduleParam, zModuleParam);
    }

    /**
     * Assigns the Provider fields in dependency order: each factory receives the current value of
     * the fields it depends on, so a field must already be assigned when a later line passes it,
     * or that factory gets null. For example, analyticsHelper is set before the
     * AnalyticsWrapperFactory line that takes it, and restartableProvider before the seven
     * factories that take it. DoubleCheck defers each wrapped object's construction to its first
     * get.
     */
    private void initialize(final AnalyticsModule analyticsModuleParam, final BeaconModule beaconModuleParam,
                            final ServiceModule appModuleParam, final ClientModule clientModuleParam,
                            final AuthModule dataModuleParam, final GeofenceModule geofenceModuleParam,
                            final CacheModule cacheModuleParam, final AppModule comModuleParam,
                            final ScreenFactory serviceModuleParam, final NotificationModule notificationModuleParam,
                            final ExecutorModule androidModuleParam, final BeaconStoreModule providerModuleParam,
                            final LocationModule moduleParam, final ComponentModule zModuleParam) {
        // Application comes first because many factories below take it. DoubleCheck.provider makes
        // the first get call the wrapped factory and cache the result, so every later get returns
        // that same object, with locking so that concurrent first calls still produce only one.
        this.application =
                DoubleCheck.provider(new ApplicationFactory(comModuleParam));
        this.analyticsHelper =
                DoubleCheck.provider(new TrackerFactory(analyticsModuleParam, application));
        this.exceptionReporter =
                DoubleCheck.provider(new AnalyticsWrapperFactory(analyticsModuleParam, application, analyticsHelper));
        // The event tracker depends on both the exception reporter and the Tracker, so it is wired
        // after both; all three come from the one AnalyticsModule.
        this.eventTracker =
                DoubleCheck.provider(
                        new AnalyticsFactory(
                                analyticsModuleParam, application, exceptionReporter, analyticsHelper));
        // Left unwrapped, so any caching of Gson comes from ConfigProviderFactory itself; the
        // JsonParser wrapped next is built once with it.
        this.storageProvider =
                new ConfigProviderFactory(appModuleParam);
        this.jsonParserProvider =
                DoubleCheck.provider(new ResourceLoaderFactory(appModuleParam, application, storageProvider));
        this.busProvider =
                DoubleCheck.provider(new ExecutorFactory(androidModuleParam));
        this.featureMatcherProvider =
                DoubleCheck.provider(new StringSourceFactory(comModuleParam));
        this.remoteRefsProvider =
                DoubleCheck.provider(new ConfigHolderFactory(appModuleParam, jsonParserProvider));
        // Of the AuthModule providers, only localizedPathProvider and pathRefsProvider are wrapped
        // in DoubleCheck; the rest stay plain factories.
        this.firebaseProvider =
                new ProvideFirebaseFactory(dataModuleParam);
        this.localizedPathProvider =
                DoubleCheck.provider(new ClockFactory(dataModuleParam));
        this.dontNotifySyncProvider =
                new ProvideManagerFactory(
                        dataModuleParam, firebaseProvider, localizedPathProvider, application);
        this.firebaseAuthProvider =
                new FirebaseAuthFactory(dataModuleParam);
        this.firebaseAuthHelperProvider =
                new ProvideAuthServiceFactory(dataModuleParam, firebaseAuthProvider);
        this.pendingGetsProvider =
                new PairQueueFactory(dataModuleParam);
        this.pendingListenersProvider =
                new EventQueueFactory(dataModuleParam);
        this.pendingQueriesProvider =
                new QueueFactory(dataModuleParam);
        this.dataCacherProvider =
                new ClientProviderFactory(
                        dataModuleParam, firebaseProvider, localizedPathProvider);
        // The data store takes the database, the localized path, all three pending queues, the
        // cacher and Gson, so every one of them must be wired above it.
        this.dataStoreProvider =
                new SessionProviderFactory(
                        dataModuleParam,
                        firebaseProvider,
                        localizedPathProvider,
                        pendingGetsProvider,
                        pendingListenersProvider,
                        pendingQueriesProvider,
                        dataCacherProvider,
                        storageProvider);
        // PathRefs is cached: its factory receives the sync manager, auth helper, data store and
        // localized path providers, and DoubleCheck keeps the first PathRefs built for all later
        // gets.
        this.pathRefsProvider =
                DoubleCheck.provider(
                        new RouteProviderFactory(
                                dataModuleParam,
                                dontNotifySyncProvider,
                                firebaseAuthHelperProvider,
                                dataStoreProvider,
                                localizedPathProvider));
        // Left unwrapped; getSettings obtains a ClickActionFactory from the same three
        // dependencies by calling appModule.provideClient directly, so it does not go through this
        // field.
        this.clickActionFactoryProvider =
                new ClientFactory(
                        comModuleParam, eventTracker, busProvider, featureMatcherProvider);
        this.httpClientProvider =
                DoubleCheck.provider(new HttpClientFactory(comModuleParam));
        // The auth client needs the HTTP client and Gson, and the cohort handler below needs the
        // auth client, so these three lines must keep this order.
        this.authClientProvider =
                DoubleCheck.provider(
                        new RouterFactory(
                                appModuleParam, application, httpClientProvider, storageProvider));
        this.cohortHandlerProvider =
                DoubleCheck.provider(
                        new ManagerFactory(
                                clientModuleParam,
                                authClientProvider,
                                storageProvider,
                                busProvider));
        // The Restartable takes nine providers, from remote refs and path refs to the cohort
        // handler, so it can only be wired after all of them; seven later factories in turn take
        // restartableProvider.
        this.restartableProvider =
                DoubleCheck.provider(
                        new PresenterFactory(
                                appModuleParam,
                                remoteRefsProvider,
                                pathRefsProvider,
                                clickActionFactoryProvider,
                                storageProvider,
                                featureMatcherProvider,
                                localizedPathProvider,
                                busProvider,
                                eventTracker,
                                cohortHandlerProvider));
        this.activityRestarterProvider =
                DoubleCheck.provider(
                        new ActionFactory(
                                appModuleParam,
                                restartableProvider,
                                eventTracker));
        // The permission DataStore and the MediaUriResolver built on it are unwrapped here.
        // getNetworkClient and getStorage construct their own instances instead of using these
        // fields, while the drawer builder and the notification styler below take
        // mediaUriResolverProvider.
        this.permissionsStoreProvider =
                new ProvideRepositoryFactory(comModuleParam, jsonParserProvider);
        this.mediaUriResolverProvider =
                new ProvideSettingsFactory(comModuleParam, permissionsStoreProvider);
        this.drawerItemsBuilderProvider =
                DoubleCheck.provider(
                        new ControllerFactory(
                                appModuleParam,
                                clickActionFactoryProvider,
                                eventTracker,
                                mediaUriResolverProvider,
                                featureMatcherProvider,
                                application));
        this.handlerProvider =
                DoubleCheck.provider(new HandlerFactory(comModuleParam));
        // The DefaultBandwidthMeter factory receives handlerProvider, so the Handler line must
        // stay above it.
        this.backoffPolicyProvider =
                DoubleCheck.provider(new BackoffPolicyFactory(comModuleParam, handlerProvider));
        // The post-data helper is unwrapped, the sender built from it is cached, and the action
        // dispatcher after it takes the sender together with the Restartable, cohort handler and
        // Gson.
        this.postDataHelperProvider =
                new ResourceFactory(moduleParam, application);
        this.postDataSenderProvider =
                DoubleCheck.provider(
                        new LocationProviderFactory(
                                moduleParam, application, postDataHelperProvider));
        this.actionDispatcherProvider =
                DoubleCheck.provider(
                        new StoreFactory(
                                moduleParam,
                                postDataSenderProvider,
                                restartableProvider,
                                cohortHandlerProvider,
                                storageProvider));
        this.permissionDialogFactoryProvider =
                DoubleCheck.provider(new ProvideStorageFactory(comModuleParam, eventTracker));
        // The poster and styler are wired before the beacon notifier and notification publisher,
        // which both take them; the publisher also takes the post-data sender, action dispatcher
        // and Restartable.
        this.notificationPosterProvider =
                DoubleCheck.provider(new NotificationHelperFactory(notificationModuleParam, application));
        this.notificationStylerProvider =
                DoubleCheck.provider(
                        new ChannelFactory(
                                notificationModuleParam, application, mediaUriResolverProvider));
        this.beaconNotifierProvider =
                DoubleCheck.provider(
                        new BeaconScannerFactory(
                                beaconModuleParam,
                                eventTracker,
                                storageProvider,
                                notificationPosterProvider,
                                notificationStylerProvider));
        this.notificationPublisherProvider =
                DoubleCheck.provider(
                        new NotificationManagerFactory(
                                notificationModuleParam,
                                application,
                                storageProvider,
                                notificationPosterProvider,
                                notificationStylerProvider,
                                postDataSenderProvider,
                                actionDispatcherProvider,
                                restartableProvider));
        // The AppStateHandler comes from the BeaconStoreModule and is taken only by the beacon
        // scanner factory further down.
        this.appStateHandlerProvider =
                DoubleCheck.provider(new BeaconStoreFactory(providerModuleParam));
        // The geofence notification handler factory needs the action dispatcher and publisher, and
        // the geofence manager below takes it along with the monitor, prefs, list and Restartable,
        // so all four geofence providers must precede the manager.
        this.notificationHandlerFactoryProvider =
                DoubleCheck.provider(
                        new DataSourceFactory(
                                geofenceModuleParam,
                                actionDispatcherProvider,
                                notificationPublisherProvider,
                                storageProvider));
        this.geofenceMonitorProvider =
                DoubleCheck.provider(new GeofenceStoreFactory(geofenceModuleParam));
        this.geofencePrefsProvider =
                DoubleCheck.provider(new GeofenceCooldownFactory(geofenceModuleParam));
        this.geofencesProvider =
                DoubleCheck.provider(
                        new GeofenceListFactory(
                                geofenceModuleParam, storageProvider, jsonParserProvider));
        this.geofenceManagerProvider =
                DoubleCheck.provider(
                        new GeofenceManagerFactory(
                                geofenceModuleParam,
                                application,
                                eventTracker,
                                notificationHandlerFactoryProvider,
                                restartableProvider,
                                geofenceMonitorProvider,
                                geofencePrefsProvider,
                                geofencesProvider));
        // The click action notifier and last-notify store are wired before the beacon scanner,
        // whose factory takes them along with the action dispatcher, Restartable, AppStateHandler,
        // click action factory and beacon notifier.
        this.clickActionNotifierProvider =
                DoubleCheck.provider(
                        new BeaconFactoryWrapper(
                                beaconModuleParam,
                                notificationStylerProvider,
                                storageProvider,
                                application,
                                notificationPosterProvider,
                                clickActionFactoryProvider));
        this.lastNotifyStoreProvider =
                DoubleCheck.provider(new BeaconCooldownFactory(beaconModuleParam));
        this.beaconScannerProvider =
                DoubleCheck.provider(
                        new BeaconManagerFactory(
                                beaconModuleParam,
                                actionDispatcherProvider,
                                restartableProvider,
                                clickActionNotifierProvider,
                                lastNotifyStoreProvider,
                                appStateHandlerProvider,
                                clickActionFactoryProvider,
                                beaconNotifierProvider));
        this.firstLaunchClickHandlerProvider =
                DoubleCheck.provider(
                        new SyncFactory(
                                comModuleParam,
                                restartableProvider,
                                clickActionFactoryProvider));
        // The ScreenFactory parameter named serviceModuleParam supplies the WifiStateHandler,
        // built from the Restartable and the action dispatcher.
        this.wifiStateHandlerProvider =
                DoubleCheck.provider(
                        new LocationServiceFactory(
                                serviceModuleParam,
                                restartableProvider,
                                actionDispatcherProvider));
        // The connection listener depends only on the CacheModule and the application, and no
        // other provider here takes it.
        this.connectionListenerProvider =
                DoubleCheck.provider(new CacheFactory(cacheModuleParam, application));
    }

    /**
     * Every getter that returns a field's get() reads a provider wrapped in DoubleCheck in
     * initialize, so repeated calls return the same instance, built on the first call from
     * anywhere.
     */
    public PostDataSender getPostDataSender() {
        return this.postDataSenderProvider.get();
    }

    public ActiveFeatureMatcher getMediaState() {
        return this.featureMatcherProvider.get();
    }

    public MainApplication getApplication() {
        return this.application.get();
    }

    public AuthClient getConfig() {
        return this.authClientProvider.get();
    }

    public CohortHandler getSessionStore() {
        return this.cohortHandlerProvider.get();
    }

    public BeaconNotifier getRepository() {
        return this.beaconNotifierProvider.get();
    }

    /**
     * Nothing here is cached: each call runs getSettings and getRetrofit again. getRetrofit in
     * turn runs getStorage, which constructs a new DataStore and a new MediaUriResolver before
     * appModule.provideEventParser sees them. Only the event tracker, bus, feature matcher and
     * JsonParser come from cached providers.
     */
    public ActionBinding getActionBinding() {
        ActionBinding actionBinding = this.appModule.provideSyncGateway(getSettings(), getRetrofit());
        Preconditions.checkNotNull(actionBinding, "Cannot return null from a non-@Nullable @Provides method");
        return actionBinding;
    }

    public JsonParser getPreferences() {
        return this.jsonParserProvider.get();
    }

    /**
     * Constructs a new DataStore on every call from the AppModule's application context and the
     * cached JsonParser, without going through permissionsStoreProvider, so two calls give two
     * separate objects.
     */
    public DataStore getNetworkClient() {
        JsonParser jsonParser = this.jsonParserProvider.get();
        DataStore dataStore = new DataStore(this.appModule.application.getApplicationContext(), jsonParser);
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable @Provides method");
        return dataStore;
    }

    public Restartable getSession() {
        return this.restartableProvider.get();
    }

    public ActivityRestarter getTracker() {
        return this.activityRestarterProvider.get();
    }

    public PermissionDialogFactory getLogger() {
        return this.permissionDialogFactoryProvider.get();
    }

    public RxBus getCache() {
        return this.busProvider.get();
    }

    public FirstLaunchClickHandler getAnalytics() {
        return this.firstLaunchClickHandlerProvider.get();
    }

    /**
     * Each call builds its own DataStore through getNetworkClient and wraps it in a new
     * MediaUriResolver with the same application context, independent of mediaUriResolverProvider.
     */
    public MediaUriResolver getStorage() {
        DataStore dataStore = getNetworkClient();
        MediaUriResolver mediaUriResolver = new MediaUriResolver(this.appModule.application.getApplicationContext(), dataStore);
        Preconditions.checkNotNull(mediaUriResolver, "Cannot return null from a non-@Nullable @Provides method");
        return mediaUriResolver;
    }

    public BeaconScanner getEntryStore() {
        return this.beaconScannerProvider.get();
    }

    public ActionDispatcher getNetworkSource() {
        return this.actionDispatcherProvider.get();
    }

    /**
     * Calls the static provideSession on the class behind storageProvider with the kept
     * ServiceModule, reaching Gson through that factory class without using the storageProvider
     * field.
     */
    public Gson getClock() {
        return ConfigProviderFactory.provideSession(this.appDependencies);
    }

    public EventTracker getDatabase() {
        return this.eventTracker.get();
    }

    public Handler getHandler() {
        return this.handlerProvider.get();
    }

    public DefaultBandwidthMeter getFeatureFlags() {
        return this.backoffPolicyProvider.get();
    }

    public GeofenceManager getScheduler() {
        return this.geofenceManagerProvider.get();
    }

    /**
     * Passes the result of getStorage to appModule.provideEventParser, so every call starts by
     * constructing a new DataStore and MediaUriResolver.
     */
    public MediaViewFactory getRetrofit() {
        MediaViewFactory mediaViewFactory = this.appModule.provideEventParser(getStorage());
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable @Provides method");
        return mediaViewFactory;
    }

    /**
     * Calls appModule.provideClient with the cached event tracker, bus and feature matcher;
     * clickActionFactoryProvider is built from the same three providers but is not used here.
     */
    public ClickActionFactory getSettings() {
        ClickActionFactory clickActionFactory = this.appModule.provideClient(this.eventTracker.get(), this.busProvider.get(), this.featureMatcherProvider.get());
        Preconditions.checkNotNull(clickActionFactory, "Cannot return null from a non-@Nullable @Provides method");
        return clickActionFactory;
    }

    public NotificationPublisher getReporter() {
        return this.notificationPublisherProvider.get();
    }

    public NotificationPoster getLocator() {
        return this.notificationPosterProvider.get();
    }

    public OkHttpClient getAuthClient() {
        return this.httpClientProvider.get();
    }

    public DrawerItemsBuilder getEventBus() {
        return this.drawerItemsBuilderProvider.get();
    }
}
