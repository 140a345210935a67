/*
 * Runs a 360-degree video tour page: it builds its dependency component, sets up a GvrView
 * renderer, loads the page's interest point data and plays the page's header media. onCreate reads
 * the page keys from the intent, configures the GL view and scene controller, then calls
 * loadInterestPoints, whose answer reaches InterestPointDataCallback; that callback stores
 * headerMediaUri and loads the markers. onStart registers gaze event actions and prepares
 * headerMediaUri, and onStop undoes the registration and stops the player. Touches on the video
 * container reach on360VideoTapped, which hit-tests the scene renderer's parallaxes and reports
 * each hit through its ViewListener callbacks.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import app.analytics.event2.BackEvent;
import app.analytics.event2.ClickEvent;
import app.analytics.event2.StopEvent;
import app.analytics.event2.ToggleEvent;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.activity.holder.ActivityHolder;
import app.mesh.ObjLoader;
import app.network.factory.NetworkIssuesModule;
import app.orientation.OrientationViewSwitcher;
import app.player.VrVideoPlayer;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.dorsavia.ScanEndAction;
import app.dorsavia.ScanStartAction;
import app.dorsavia.InterestPointMarkerFactory;
import app.dorsavia.PlaybackViewHolder;
import app.dorsavia.ScanStopAction;
import app.dorsavia.PreviewReadyAction;
import dorsavia.component.DorsaViaComponent;
import dorsavia.component.DorsaViaComponentImpl;
import dorsavia.component.module.ProvideActivityFactory;
import dorsavia.component.module.ProvideAssetLoaderFactory;
import dorsavia.component.module.DorsaViaActivityModule;
import dorsavia.component.module.DorsaViaModule;
import dorsavia.component.module.ResourcesModule;
import app.view.geometry.IntTriple;
import app.gl.RenderCallback;
import app.gl.VideoDisplay;
import app.gl.VrRenderer;
import app.gl.panorama.OrientationRenderer;
import app.ui.actionbar.ActionBarController;
import app.gl.panorama.SceneRenderer;
import app.gl.panorama.ViewListener;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.google.vr.sdk.base.GvrView;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.InterestPointDataInfo;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.feature.dorsavia.ui.CurrentlyGazedInterestTitle;
import com.draratro.mobiletour.feature.dorsavia.ui.scanner.ScannerView;
import com.draratro.psatour.R;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import com.google.gson.Gson;
import rx.subscriptions.CompositeSubscription;

/**
 * The type argument ties the base activity to DorsaViaComponent, so useComponent must build that
 * type and injectComponent receives it back.
 */
public class DorsaViaActivity extends BasePlaybackActivity<DorsaViaComponent> {
    public static final String TAG = DorsaViaActivity.class.getSimpleName();

    /**
     * Set in injectComponent and read by DorsaViaFragment.injectComponent, which hands it to its
     * scanner.
     */
    public IntTriple presenter;
    public InterestPointMarkerFactory interestPointLoader;
    public VideoDisplay touchHandler;
    public VrVideoPlayer videoPlayer;
    /**
     * Filled in injectComponent; onCreate gives it to gvrView, and onPause and onResume walk its
     * callbacks list.
     */
    public VrRenderer renderer;
    public List<RenderCallback> playbacks;
    public ScannerView standaloneScanner;
    /**
     * Scene renderer whose parallaxes and listeners on360VideoTapped reads on every touch.
     */
    public SceneRenderer hotspotController;

    public DrawerLayout drawerLayout;
    public RelativeLayout navContainer;
    public RecyclerView navListView;
    public CurrentlyGazedInterestTitle currentlyGazedInterestTitle;
    public View fragmentContainer;
    public View gvrViewContainer;
    public FrameLayout screenContainer;
    public GvrView gvrView;
    public ViewGroup layout;

    public OrientationViewSwitcher sceneController;
    public PlaybackViewHolder gazeBridge;
    /**
     * Starts as Uri.EMPTY so loadMedia skips it until InterestPointDataCallback stores the page's
     * real media URI.
     */
    public Uri headerMediaUri = Uri.EMPTY;

    @Override
    public DorsaViaComponent useComponent() {
        // A missing app component throws here, before any module is created.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        DorsaViaActivityModule activityModule = new DorsaViaActivityModule(this);
        DorsaViaModule dorsaViaModule = new DorsaViaModule();
        ResourcesModule resourcesModule = new ResourcesModule(getResources());
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        // Each module and the app component pass the builder check before the component is
        // created; dorsaViaModule is the only constructor argument besides the final null that is
        // not checked.
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityModule, DorsaViaActivityModule.class);
        Preconditions.checkBuilderRequirement(resourcesModule, ResourcesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new DorsaViaComponentImpl(networkIssuesModule, activityModule, resourcesModule, dorsaViaModule,
                activityHolder, appComponent, null);
    }

    @Override
    public void injectComponent(DorsaViaComponent component) {
        // The cast assumes the component came from useComponent; another DorsaViaComponent type
        // would throw ClassCastException. Each value taken from the app component below is
        // null-checked, so a missing binding fails here with that message rather than on later
        // use.
        DorsaViaComponentImpl componentImpl = (DorsaViaComponentImpl) component;
        ActiveFeatureMatcher featureMatcher = ((AppComponentImpl) componentImpl.dependencies).getMediaState();
        Preconditions.checkNotNull(featureMatcher, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureMatcher;
        networkIssuesHandler = componentImpl.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) componentImpl.dependencies).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // The action bar controller wraps the activity held by the settings provider.
        actionBarUIManager = new ActionBarController(componentImpl.settingsProvider.activity);
        DrawerItemsBuilder itemsBuilder = ((AppComponentImpl) componentImpl.dependencies).getEventBus();
        Preconditions.checkNotNull(itemsBuilder, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemsBuilder;
        MediaUriResolver uriResolver = ((AppComponentImpl) componentImpl.dependencies).getStorage();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = uriResolver;
        ActivityRestarter changesHandler = ((AppComponentImpl) componentImpl.dependencies).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory dialogFactory = ((AppComponentImpl) componentImpl.dependencies).getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding barFactory = ((AppComponentImpl) componentImpl.dependencies).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) componentImpl.dependencies).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) componentImpl.dependencies).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohortHandler = ((AppComponentImpl) componentImpl.dependencies).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory detector = ((AppComponentImpl) componentImpl.dependencies).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker eventTracker = ((AppComponentImpl) componentImpl.dependencies).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = ((AppComponentImpl) componentImpl.dependencies).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson appGson = ((AppComponentImpl) componentImpl.dependencies).getClock();
        Preconditions.checkNotNull(appGson, "Cannot return null from a non-@Nullable component method");
        gson = appGson;
        // Radar positions in dp: centre 50, markers 8 inside the rim, 5 to a marker's centre.
        presenter = new IntTriple(50, 8, 5);
        // The marker factory is built from the module with this activity, the module's asset
        // loader and a fresh lookup of the URI resolver.
        DorsaViaModule markerModule = componentImpl.module;
        DorsaViaActivity activity = ProvideActivityFactory.provideActivity(componentImpl.activityModule);
        ObjLoader assetLoader = ProvideAssetLoaderFactory.provideAssetLoader(componentImpl.module);
        MediaUriResolver markerUriResolver = ((AppComponentImpl) componentImpl.dependencies).getStorage();
        Preconditions.checkNotNull(markerUriResolver, "Cannot return null from a non-@Nullable component method");
        InterestPointMarkerFactory markerFactory =
                markerModule.createTourController(activity, assetLoader, markerUriResolver);
        Preconditions.checkNotNull(markerFactory, "Cannot return null from a non-@Nullable @Provides method");
        interestPointLoader = markerFactory;
        touchHandler = componentImpl.panelManagerProvider.get();
        DorsaViaModule sceneModule = componentImpl.module;
        // The scene renderer is built on top of the gaze area factory; keeping it in
        // hotspotController is what lets taps reach its listeners.
        OrientationRenderer gazeAreaFactory = sceneModule.createFrameLoader();
        Preconditions.checkNotNull(gazeAreaFactory, "Cannot return null from a non-@Nullable @Provides method");
        SceneRenderer sceneRenderer = sceneModule.createTourAdapter(gazeAreaFactory);
        Preconditions.checkNotNull(sceneRenderer, "Cannot return null from a non-@Nullable @Provides method");
        hotspotController = sceneRenderer;
        // onCreate uses renderer and videoPlayer after super.onCreate, so they must already be set
        // when it runs.
        videoPlayer = componentImpl.tourPresenterProvider.get();
        playbacks = componentImpl.module.createModelList(componentImpl.tourModelProvider.get());
        renderer = componentImpl.tourViewProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields through DorsaViaActivity_ViewBinding, so they
        // stay null until setContentView and bind have both run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_tour_activity);
        ButterKnife.bind(this);
        hideActionBar();

        Bundle extras = getIntent().getExtras();
        // With no extras the activity logs and finishes, and returns before the GL view, scene
        // controller or data load are set up.
        if (extras == null) {
            Logger.error(TAG, "Bundle extra was Null!", new Object[0]);
            finish();
            return;
        }
        // refDataName keys the CMS page: loadPage requests it and removeListener drops it.
        refFeatureName = extras.getString("ref_feature_name");
        refDataName = extras.getString("ref_data_name");

        // The GL view uses an OpenGL ES 2 context, mono rather than stereo rendering, and the
        // injected renderer.
        gvrView.setEGLContextClientVersion(2);
        gvrView.setStereoModeEnabled(false);
        gvrView.setRenderer(renderer);

        int viewIndex = getCurrentViewIndex();

        // The scene controller switches between the GL container, the fragment container, the
        // scanner and the gazed-title view, starting from the base class's current view index.
        sceneController = new OrientationViewSwitcher(gvrViewContainer, fragmentContainer, standaloneScanner, currentlyGazedInterestTitle, this);
        sceneController.viewIndex = viewIndex;
        gazeBridge = new PlaybackViewHolder(this, gvrView, rxBus, analytics);

        setUpPlayerViews();
        // On retry, the existing listener for this page is removed before the page is requested
        // again.
        networkIssuesHandler.show(screenContainer, new NetworkIssuesHandler.RetryListener() {
            @Override
            public void onRetry() {
                Logger.debug(TAG, "retry Clicked", new Object[0]);
                ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
                loadInterestPoints();
            }
        });

        // The first data request; its result is handled by InterestPointDataCallback, which may
        // finish the activity.
        loadInterestPoints();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The GL view is paused first, then every callback registered on the renderer; onResume
        // resumes them in the same order.
        gvrView.onPause();

        for (RenderCallback playback : renderer.callbacks) {
            playback.pause();
        }

        // The CMS listener is removed only when the activity is really closing or is recreated
        // (its new instance listens again); a plain pause keeps it so updates still arrive.
        if (this.isFinishing() || this.isChangingConfigurations()) {
            Logger.debug(TAG, "Removing Firebase Listener for " + refDataName, new Object[0]);
            ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sceneController.onResume();
        gvrView.onResume();

        for (RenderCallback playback : renderer.callbacks) {
            playback.resume();
        }

        // Keeps the display awake while this view is shown during playback.
        gvrView.setKeepScreenOn(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        PlaybackViewHolder gazeBridge = this.gazeBridge;
        // A new CompositeSubscription is stored under gazeBridge before the four registrations;
        // onStop passes the same gazeBridge key to unregister.
        gazeBridge.gazeController.subscriptions.put(gazeBridge, new CompositeSubscription());
        gazeBridge.gazeController.register(gazeBridge, ToggleEvent.class, new PreviewReadyAction(gazeBridge));
        gazeBridge.gazeController.register(gazeBridge, StopEvent.class, new ScanStopAction(gazeBridge));
        gazeBridge.gazeController.register(gazeBridge, ClickEvent.class, new ScanStartAction(gazeBridge));
        gazeBridge.gazeController.register(gazeBridge, BackEvent.class, new ScanEndAction(gazeBridge));
        // On a restart after the data has arrived this prepares the stored URI again, since onStop
        // stopped the player; on the first start it is still Uri.EMPTY and nothing happens.
        loadMedia(headerMediaUri);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlaybackViewHolder gazeBridge = this.gazeBridge;
        gazeBridge.gazeController.unregister(gazeBridge);
        videoPlayer.stopPlayer();

        // The GvrView is shut down only when the activity is finishing, and the field is cleared
        // so a second pass skips the shutdown.
        if (this.isFinishing()) {
            if (gvrView != null) {
                gvrView.shutdown();
                gvrView = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sceneController.refreshViews();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public ViewGroup getNavContainer() {
        return navContainer;
    }

    @Override
    public RecyclerView getNavListView() {
        return navListView;
    }

    /**
     * Retry reloads the header media, hides the retry view, and tracks a click event labelled with
     * the retry string, a space and the media URI.
     */
    public void retryClicked(View view) {
        loadMedia(headerMediaUri);
        hideRetryView();
        PlaybackViewHolder gazeBridge = this.gazeBridge;
        Uri mediaUri = headerMediaUri;
        gazeBridge.settings.trackEvent(new ButtonClickEvent(
                gazeBridge.activity.getResources().getString(R.string.retry) + " " + mediaUri.toString()));
    }

    /**
     * Requests the interest point data of the current page from the CMS.
     */
    public final void loadInterestPoints() {
        ((ConfigRepository) cmsCommunicator).loadPage(refDataName, InterestPointDataInfo.class, new InterestPointDataCallback(this));
    }

    /**
     * This method handles tapping action on 360 video
     *
     * @param v The view
     * @param event The event of tapping on the view
     * @return Always true
     */
    public boolean on360VideoTapped(View v, MotionEvent event) {
        // Hit-testing uses the tapped view's size in pixels; every parallax whose touch controller
        // reports a hit sends onFocus with its index to every listener, so two overlapping hits
        // give two focus calls.
        SceneRenderer hotspotController = this.hotspotController;
        float width = v.getWidth();
        float height = v.getHeight();
        // While parallaxes is null no hit test runs, but the touch still goes to touchHandler
        // below.
        if (hotspotController.parallaxes != null) {
            for (int index = 0; index < hotspotController.parallaxes.size(); index++) {
                if (hotspotController.parallaxes.get(index).touchController.onTouch(event, width, height)) {
                    for (ViewListener listener : hotspotController.listeners) {
                        listener.onFocus(index);
                    }
                }
            }
        }
        touchHandler.handleTouch(event);
        // Returning true consumes the touch, so the container keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * Puts a fragment for this page under the tag "remote_tour_fragment", in place of one restored
     * or shown before, and returns it as a listener for gaze events.
     */
    public final ViewListener showDorsaViaFragment(InterestPointDataInfo data) {
        DorsaViaFragment fragment = DorsaViaFragment.newInstance(data);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, "remote_tour_fragment");
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved; the fragment change is then not part of that saved state.
        fragmentTransaction.commitAllowingStateLoss();

        return fragment;
    }

    public final void loadMedia(Uri uri) {
        // The check compares references, so only the Uri.EMPTY instance itself is skipped, along
        // with null.
        if (uri != null && uri != Uri.EMPTY) {
            videoPlayer.prepareSource(uri);
        }
    }
}
