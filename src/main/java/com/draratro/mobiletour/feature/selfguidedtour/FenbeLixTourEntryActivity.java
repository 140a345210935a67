/*
 * Runs the entry screen of a self-guided tour. It loads the tour data for the feature named in the
 * intent, stores the initial stop selection and lists the stops in a RecyclerView below an
 * optional header video. The buildingTour flag switches the screen between normal mode and build
 * mode. Each switch rebuilds listItems through tourRouteManager.buildCards, and when an adapter
 * already exists, reorderHelper applies the changes to it in place. The data arrives in an async
 * callback, so bindEntryInfo and onStart both call setupAdapter, which does nothing until
 * scrollView, stops and tourStops are all present. Starting the tour saves app state and opens
 * BelnoRiaActivity with the feature name and a resume flag.
 */
package com.draratro.mobiletour.feature.selfguidedtour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.BelnoRiaDisabledClickEvent;
import app.analytics.event.BelnoRiaEnabledClickEvent;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import lib.tour.app.application.state.TourSessionTracker;
import app.analytics3.RxBus;
import app.analytics.event2.ErrorEvent;
import app.analytics.event2.RefreshEvent;
import app.analytics.event2.ReloadEvent;
import app.analytics.event2.ResumeEvent;
import app.activity.holder.ActivityHolder;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.tour.list.DescendingIntComparator;
import app.tour.list.DialogNegativeListener;
import app.tour.list.DialogPositiveListener;
import app.tour.list.BelnoRiaListUpdater;
import app.tour.di.NetworkComponent;
import app.tour.di.NetworkComponentImpl;
import belnoria.inject.BelnoRiaDataFactory;
import app.fenbelix.stops.StopListBuilder;
import app.fenbelix.stops.VideoScrollSync;
import app.config.ConfigRepository;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.ui.actionbar.ActionBarController;
import app.screen.ClickActionFactory;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import rx.functions.Action1;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FenbeLixTourEntryInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.dialog.ShowProgressDialog;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;
import com.draratro.mobiletour.feature.selfguidedtour.ui.model.HeaderModel;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FenbeLixTourEntryActivity extends PlatypusBaseAppCompatActivity<NetworkComponent> {
    public static final String TAG = FenbeLixTourEntryActivity.class.getSimpleName();
    public RelativeLayout navContainer;
    public DrawerLayout drawerLayout;
    public RecyclerView navListView;
    public RecyclerView scrollView;
    public Button saveButton;
    public Button startButton;
    public FrameLayout mediaPlaceholder;
    public VideoView videoView;
    public ListAdapter adapter;
    public StopListBuilder tourRouteManager;
    public LinearLayoutManager layoutManager;
    public BelnoRiaListUpdater reorderHelper;
    public RxBus eventBus;
    public List<ListItem> listItems;
    public List<BelnoRiaInfo> tourStops;
    /**
     * True while the list shows build cards; showBuildMode and exitBuildMode keep the save and
     * start buttons in step with it.
     */
    public boolean buildingTour = false;
    public VideoScrollSync videoController;
    public MediaInfo headerMedia;
    /**
     * First visible row, recorded in onStop. restoreScrollPosition uses it once and then resets it
     * to 0.
     */
    public int scrollPosition;
    /**
     * Raised by ErrorEvent and RefreshEvent bus events. Both counters are sent to analytics and
     * zeroed when exitBuildMode runs with an adapter present; until then they keep accumulating.
     */
    public int rearrangeCount;
    public int deleteCount;

    /**
     * Static entry point that calls startTour on the given instance; resumeTour ends up in the
     * tour screen's intent.
     */
    public static void startTourFor(FenbeLixTourEntryActivity activityForFeature, boolean resumeTour) {
        activityForFeature.startTour(resumeTour);
    }

    /**
     * Plays the header video only when a controller exists and its stopped flag is set, so a
     * second call (onResume after bindEntryInfo) does not restart playback. videoController is
     * only created when the tour has media, so media is non-null whenever the guard passes.
     */
    public final void playMedia(MediaInfo media) {
        if (videoController != null && videoController.stopped.get()) {
            Uri uri = resourceRetriever.getDisplayUri(media);
            VideoScrollSync controller = videoController;
            // The flag is cleared before the URI is set; the controller is its own prepared
            // listener.
            controller.stopped.set(false);
            controller.videoView.setVideoURI(uri);
            controller.videoView.setOnPreparedListener(controller);
            // Saves the original background the first time. Later it is put back only if the list
            // is not scrolled (at its top).
            if (controller.placeholder == null) {
                controller.placeholder = controller.videoView.getBackground();
            } else if (!(controller.scrollFraction(controller.recyclerView) > 0.0F)) {
                controller.videoView.setBackground(controller.placeholder);
            }
        }
    }

    /**
     * Enters build mode and rebuilds listItems as build cards. With no adapter yet, it only
     * creates one; the caller (setupAdapter) attaches it to the RecyclerView.
     */
    public final void showBuildMode() {
        buildingTour = true;
        saveButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        loadTourStops(buildingTour);

        if (adapter != null) {
            List<ListItem> currentItems = reorderHelper.adapter.items;
            boolean headerInBuildMode = false;
            // Finds the first header card and reads its editMode. If the header already shows edit
            // mode, the list is taken to be in build form and no update is applied.
            for (ListItem item : currentItems) {
                // view type 4 is the header card
                if (item.getViewType() == 4) {
                    headerInBuildMode = ((HeaderModel) item).editMode;
                    break;
                }
            }
            if (!headerInBuildMode) {
                // applyUpdate receives two position lists. The first is the index of the last
                // type-5 item in the current list, and the second is the diff from
                // computeDiffIndices between the current and new items.
                List<Integer> addedPositions = reorderHelper.computeDiffIndices(currentItems, listItems);
                reorderHelper.applyUpdate(Arrays.asList(reorderHelper.findLastType5Index(currentItems)),
                        addedPositions, listItems);
            }
        } else {
            adapter = new ListAdapter(listItems);
        }
        restoreScrollPosition();
    }

    /**
     * Leaves build mode. It saves the selection, rebuilds the normal cards and either creates the
     * adapter or updates the existing one in place.
     */
    public final void exitBuildMode() {
        buildingTour = false;
        saveButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        // onStop runs the same check, so saved progress is reset there too whenever saveSelection
        // returns true.
        if (tourRouteManager.saveSelection()) {
            AppStateHelper.resetTourProgress(refFeatureName);
        }

        loadTourStops(buildingTour);

        if (adapter == null) {
            adapter = new ListAdapter(listItems);
        } else {
            // Mirrors showBuildMode: the diff, computed from the new items against the adapter's
            // items, goes first, and the last type-5 index of the new list goes second.
            List<Integer> removedPositions = reorderHelper.computeDiffIndices(listItems, reorderHelper.adapter.items);
            Integer[] sortedPositions = removedPositions.toArray(new Integer[removedPositions.size()]);
            // The sort works on a copied array, so the list returned by computeDiffIndices is left
            // unchanged.
            Arrays.sort(sortedPositions, new DescendingIntComparator(reorderHelper));
            reorderHelper.applyUpdate(Arrays.asList(sortedPositions),
                    Arrays.asList(reorderHelper.findLastType5Index(listItems)), listItems);
            // Both counters are reported and then reset together, so each build session is counted
            // once.
            analytics.trackEvent(new BelnoRiaEnabledClickEvent(Integer.toString(rearrangeCount)));
            analytics.trackEvent(new BelnoRiaDisabledClickEvent(Integer.toString(deleteCount)));
            rearrangeCount = deleteCount = 0;
        }
        restoreScrollPosition();
    }

    /**
     * Scrolls to the saved row once, then clears it. A saved row past the end of the list falls
     * back to the top; for example, a saved 12 with 8 items scrolls to 0.
     */
    public final void restoreScrollPosition() {
        if (scrollPosition >= listItems.size()) {
            scrollPosition = 0;
        }
        layoutManager.scrollToPosition(scrollPosition);
        scrollPosition = 0;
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
     * In build mode, Back only leaves build mode and keeps the screen open. Only in normal mode
     * does it close the screen and clear the active feature name.
     */
    @Override
    public void onBackPressed() {
        if (buildingTour) {
            exitBuildMode();
        } else {
            super.onBackPressed();
            activityFeatureTracker.activeFeatureName = "";
        }
    }

    /**
     * Toggles the mode; the build button and ResumeEvent both call it. The click event is tracked
     * only when entering build mode.
     */
    public void onBuildTourButtonClick() {
        if (!buildingTour) {
            showBuildMode();
            analytics.trackEvent(new ButtonClickEvent("Build_self_guided_tour_button"));
        } else {
            exitBuildMode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound and the action bar is set up before the feature loads. The load is
        // asynchronous, so the list appears only after onDataReady calls bindEntryInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_guided_tour_entry);
        ButterKnife.bind(this);
        setUpActionBar();

        Intent intent = getIntent();
        // Lets a caller open the screen straight into build mode; setupAdapter reads this flag.
        buildingTour = intent.getBooleanExtra("build_tour_key", false);
        refFeatureName = intent.getStringExtra("ref_feature_key");
        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, FenbeLixTourEntryInfo.class,
                new DataCallback<FenbeLixTourEntryInfo>() {
                    @Override
                    public void onDataReady(FenbeLixTourEntryInfo data) {
                        cmsChangesHandler.clearFailure();
                        handleActionBarCreation(data.getHeaderBar());
                        bindEntryInfo(data);
                    }

                    @Override
                    public void onError() {
                        // If the feature cannot be loaded, the failure is reported and the screen
                        // closes without showing a list.
                        Logger.log(TAG, "FenbeLixTourEntry was empty! Could not find: %s", refFeatureName);
                        cmsChangesHandler.handleFailure();
                        finish();
                    }
                });
    }

    @Override
    public void onPause() {
        // Pairs with onResume, where playMedia plays only if the controller's stopped flag is set.
        super.onPause();
        if (videoController != null) {
            videoController.stop();
        }
    }

    @Override
    public void onResume() {
        // Once an adapter exists, the cards for the current mode are rebuilt and replace the
        // adapter's items all at once rather than through reorderHelper. Before that point, only
        // the video and the action bar are refreshed.
        super.onResume();
        playMedia(headerMedia);
        actionBarUIManager.refresh();
        if (tourRouteManager.hasStops() && adapter != null) {
            loadTourStops(buildingTour);
            adapter.replaceItems(listItems);
        }
    }

    @Override
    public void onStart() {
        // The bus handlers are registered on every start, and setupAdapter is then retried; it is
        // a no-op until bindEntryInfo has set tourStops.
        super.onStart();
        eventBus.register(this, ResumeEvent.class, new Action1<ResumeEvent>() {
            @Override
            public void call(ResumeEvent event) {
                onBuildTourButtonClick();
            }
        });
        eventBus.register(this, ErrorEvent.class, new Action1<ErrorEvent>() {
            @Override
            public void call(ErrorEvent event) {
                rearrangeCount++;
            }
        });
        eventBus.register(this, RefreshEvent.class, new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent event) {
                deleteCount++;
            }
        });
        eventBus.register(this, ReloadEvent.class, new Action1<ReloadEvent>() {
            @Override
            public void call(ReloadEvent event) {
                // Shows the list that bindEntryInfo hid while the progress dialog was visible, and
                // clears the flag that setShowBuildingTour(true) raised there.
                scrollView.setVisibility(View.VISIBLE);
                AppStateHelper.setShowBuildingTour(false);
            }
        });
        setupAdapter();
    }

    /**
     * Whichever of onStart or bindEntryInfo runs after the data arrives builds the adapter. Normal
     * mode always creates a new adapter, while build mode goes through showBuildMode, which keeps
     * an existing one. A new BelnoRiaListUpdater is then created around the adapter that was just
     * attached.
     */
    public final void setupAdapter() {
        if (scrollView != null && tourRouteManager.hasStops() && tourStops != null) {
            if (!buildingTour) {
                loadTourStops(buildingTour);
                adapter = new ListAdapter(listItems);
                adapter.notifyDataSetChanged();
                restoreScrollPosition();
            } else {
                showBuildMode();
            }
            scrollView.setAdapter(adapter);
            reorderHelper = new BelnoRiaListUpdater(adapter, tourRouteManager, scrollView, tourStops);
        }
    }

    /**
     * Leaves build mode first so saveSelection runs. If the stored progress has a non-empty name
     * and a position other than -1, a resume dialog is shown and its listeners take over;
     * otherwise the tour starts with resumeTour false.
     */
    public void onStartTourButtonClick() {
        if (buildingTour) {
            exitBuildMode();
        }
        Pair<String, Integer> stopInfo = AppStateHelper.getTourProgress(refFeatureName);
        boolean dialogDisplayed = false;
        if (!TextUtils.isEmpty(stopInfo.first) && stopInfo.second.intValue() != -1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.resume_tour_title)
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(R.string.resume_tour_message)
                    .setPositiveButton(R.string.resume, new DialogPositiveListener(this))
                    .setNegativeButton(android.R.string.no, new DialogNegativeListener(this))
                    .create()
                    .show();
            dialogDisplayed = true;
        }
        if (!dialogDisplayed) {
            startTour(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tourRouteManager.saveSelection()) {
            AppStateHelper.resetTourProgress(refFeatureName);
        }
        // layoutManager exists only after bindEntryInfo, so if the screen stops before the data
        // arrives, no position is saved.
        if (layoutManager != null) {
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Sends the enabled stop titles as one string with a comma after each; for example, stops A
     * and B give "Start_self_guided_tour_button:A,B,". It then notifies the application if it
     * tracks sessions, saves app state with -1L and opens the tour screen.
     */
    public final void startTour(boolean resumeTour) {
        StringBuilder stops = new StringBuilder();
        for (BelnoRiaInfo belnoRia : tourRouteManager.getEnabledStops()) {
            stops.append(belnoRia.getTitle()).append(",");
        }
        analytics.trackEvent(new ButtonClickEvent("Start_self_guided_tour_button:" + stops));

        if (mainApplication instanceof TourSessionTracker) {
            ((TourSessionTracker) mainApplication).onTourStarted();
        }

        ApplicationStateChangeIntentService.saveAppState(getApplicationContext(), refFeatureName, -1L);
        Intent intent = new Intent(FenbeLixTourEntryActivity.this, BelnoRiaActivity.class);
        intent.putExtra("tour_feature_key", refFeatureName);
        intent.putExtra("tour_stop_resume_key", resumeTour);
        startActivity(intent);
    }

    /**
     * Applies the loaded data. It hands the route to tourRouteManager, updates the stored tags and
     * stop selection, sets up the list layout, the optional progress dialog and the header video,
     * and then calls setupAdapter.
     */
    public final void bindEntryInfo(FenbeLixTourEntryInfo data) {
        tourStops = data.getRoute();
        StopListBuilder routeManager = tourRouteManager;
        List<BelnoRiaInfo> stops = tourStops;
        routeManager.featureName = refFeatureName;
        routeManager.stops = stops;
        routeManager.showFooter = data.isEditable();

        // Remember tags that became active and select the stops tagged with newly active tags
        Set<String> previouslyUsedTags = AppStateHelper.getPreviouslyUsedTags(routeManager.featureName);
        for (BelnoRiaInfo stop : stops) {
            for (String tag : stop.getTags()) {
                String lowerCaseTag = tag.toLowerCase(Locale.US);
                // A tag counts as active when its lower-cased key holds 1. The tag is recorded
                // with its original case, and getTags is compared against these stored tags later.
                if (AppStateHelper.getInt(lowerCaseTag, -1) == 1) {
                    String featureName = routeManager.featureName;
                    Set<String> usedTags = AppStateHelper.getPreviouslyUsedTags(featureName);
                    usedTags.add(tag);
                    AppStateHelper.putStringSet("previously_used_tags_" + featureName, usedTags);
                }
            }
        }
        // Keeps only the tags first recorded during this call; for example, {a} before and {a, b}
        // after gives {b}.
        Set<String> newTags = AppStateHelper.getPreviouslyUsedTags(routeManager.featureName);
        newTags.removeAll(previouslyUsedTags);

        boolean addedDefaultStops;
        // Default stops are added only when no selection is stored yet, and that case also sets
        // the show-building flag below.
        if (!AppStateHelper.getSelectedTourStops(routeManager.featureName).isEmpty()) {
            addedDefaultStops = false;
        } else {
            List<String> defaultStops = new ArrayList<>();
            for (BelnoRiaInfo stop : stops) {
                if (stop.isDefaultBelnoRia()) {
                    defaultStops.add(stop.getRefFeatureName());
                }
            }
            for (String stopName : defaultStops) {
                AppStateHelper.addSelectedBelnoRia(routeManager.featureName, stopName);
            }
            addedDefaultStops = true;
        }

        // Stops that carry any newly active tag become candidates. Stops added this way before, or
        // already selected, are removed, so a stop is added automatically at most once per
        // feature.
        Set<String> personalizedStops = new HashSet<>();
        for (BelnoRiaInfo stop : stops) {
            for (String tag : stop.getTags()) {
                if (newTags.contains(tag)) {
                    personalizedStops.add(stop.getRefFeatureName());
                }
            }
        }
        Set<String> selectedStops = AppStateHelper.getSelectedTourStops(routeManager.featureName);
        personalizedStops.removeAll(AppStateHelper.getAddedPersonalizedTourStops(routeManager.featureName));
        personalizedStops.removeAll(selectedStops);
        boolean addedPersonalizedStops = false;
        for (String stopName : personalizedStops) {
            AppStateHelper.addSelectedBelnoRia(routeManager.featureName, stopName);
            String featureName = routeManager.featureName;
            Set<String> addedStops = AppStateHelper.getAddedPersonalizedTourStops(featureName);
            addedStops.add(stopName);
            AppStateHelper.putStringSet("added_personalized_tour_stops_" + featureName, addedStops);
            addedPersonalizedStops = true;
        }
        if (addedDefaultStops || addedPersonalizedStops) {
            AppStateHelper.setShowBuildingTour(true);
        }

        // The layout manager must exist before setupAdapter, because restoreScrollPosition scrolls
        // through it.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        scrollView.setHasFixedSize(true);
        scrollView.setLayoutManager(layoutManager);

        // The key defaults to true when unset. While the dialog shows, the list stays invisible
        // until a ReloadEvent arrives.
        if (AppStateHelper.getBoolean("should_show_building_self_guided_tour_key", true)) {
            ShowProgressDialog dialog = new ShowProgressDialog();
            dialog.show(this.getSupportFragmentManager(), "show_progress_dialog");
            scrollView.setVisibility(View.INVISIBLE);
        }

        // Without media, videoController stays null, and both playMedia and onPause check for
        // that.
        if (data.getMedia() != null) {
            videoController = new VideoScrollSync(videoView, scrollView);
            headerMedia = data.getMedia();
            playMedia(headerMedia);
        }

        setupAdapter();
    }

    public final void loadTourStops(boolean isBuildingTour) {
        listItems = tourRouteManager.buildCards(isBuildingTour);
    }

    @Override
    public NetworkComponent useComponent() {
        MainApplication application = (MainApplication) getApplication();
        AppComponent appComponent = application.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }

        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        ActivityHolder activityHolder = new ActivityHolder(this);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        BelnoRiaDataFactory belnoRiaDataFactory = new BelnoRiaDataFactory();
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new NetworkComponentImpl(networkIssuesModule, belnoRiaDataFactory, activityHolder, appComponent, null);
    }

    @Override
    public void injectComponent(NetworkComponent component) {
        NetworkComponentImpl componentImpl = (NetworkComponentImpl) component;
        AppComponentImpl appComponent = (AppComponentImpl) componentImpl.component;
        ActiveFeatureMatcher featureTracker = appComponent.getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        networkIssuesHandler = componentImpl.provideTopPresenterProvider.get();
        ClickActionFactory actionFactory = appComponent.getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        actionBarUIManager = new ActionBarController(componentImpl.module.activity);
        DrawerItemsBuilder drawerItems = appComponent.getEventBus();
        Preconditions.checkNotNull(drawerItems, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = drawerItems;
        MediaUriResolver uriResolver = appComponent.getStorage();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = uriResolver;
        ActivityRestarter changesHandler = appComponent.getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = appComponent.getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding actionBars = appComponent.getActionBinding();
        Preconditions.checkNotNull(actionBars, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = actionBars;
        MainApplication application = appComponent.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = appComponent.getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = appComponent.getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory detector = appComponent.getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker tracker = appComponent.getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        analytics = tracker;
        RxBus bus = appComponent.getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson converter = appComponent.getClock();
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method");
        gson = converter;
        // onStart, onResume and onStop call tourRouteManager without a null check, so it has to be
        // set here.
        tourRouteManager = componentImpl.stopListBuilderProvider.get();
        // eventBus, which onStart subscribes on, comes from getCache, the same getter that
        // supplies rxBus.
        RxBus activityBus = appComponent.getCache();
        Preconditions.checkNotNull(activityBus, "Cannot return null from a non-@Nullable component method");
        eventBus = activityBus;
    }
}
