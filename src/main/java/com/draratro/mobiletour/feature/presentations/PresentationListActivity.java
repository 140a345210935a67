/*
 * Shows presentations grouped into titled sections, loaded from the CMS feature named by the
 * "ref_feature_key" intent extra, and lets the user switch between every presentation and a
 * favorites-only view. onCreate binds the views and asks the communicator for the feature. On
 * success it builds a section map and a PresentationAdapter, installs the adapter in
 * headerListView, and lets updateEmptyView choose between the list and the empty-state panel.
 * injectComponent fills the base-class dependencies from the component that useComponent builds,
 * and the adapter constructor reads presentationFavorites from there. sectionAdapter stays null
 * until the CMS answers, so onStart and toggleListFilter test it before use.
 */
package com.draratro.mobiletour.feature.presentations;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import ads.bridge.Logger;
import com.google.gson.Gson;

import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.ui.actionbar.ActionBarController;
import app.tour.core.feature.presentations.adapter.PresentationAdapter;
import app.tour.core.feature.presentations.di.PresentationListComponent;
import app.tour.core.feature.presentations.di.PresentationListComponentImpl;
import app.sync.ActionDispatcher;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.EmptyViewInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.PresentationInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.PresentationListInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.PresentationSectionInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.presentations.ui.HeaderListView;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PresentationListActivity extends PlatypusBaseAppCompatActivity<PresentationListComponent> {

    public static final String logTag = PresentationListActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;

    public RecyclerView navListView;

    public RelativeLayout navContainer;

    public LinearLayout noPresentationsLayout;

    public ImageView noPresentationsImage;

    public TextView noPresentationsTitle;

    public TextView noPresentationsDescription;

    public HeaderListView headerListView;

    public Button presButton;

    public Button myListButton;

    public PresentationListInfo presentationListInfo;
    public ActionDispatcher presentationFavorites;
    public PresentationAdapter sectionAdapter;

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.presentation_list_activity);

        ButterKnife.bind(this);

        // Hides the empty-state panel until the loaded data decides which view to show; INVISIBLE
        // still reserves its layout space, unlike GONE.
        noPresentationsLayout.setVisibility(View.INVISIBLE);

        setUpActionBar();

        // The key goes into the base-class field refFeatureName and selects which CMS feature is
        // loaded below.
        refFeatureName = getIntent().getStringExtra("ref_feature_key");

        // ButterKnife.bind has already stored the view in the field, so clearing its id afterwards
        // leaves headerListView usable.
        headerListView.setId(View.NO_ID);

        // The cast ties this screen to ConfigRepository; any other injected communicator throws
        // ClassCastException here.
        if (!TextUtils.isEmpty(refFeatureName)) {
            ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, PresentationListInfo.class,
                    new DataCallback() {
                @Override
                public void onDataReady(Object result) {
                    PresentationListInfo data = (PresentationListInfo) result;
                    // Invalid data closes the screen instead of showing a partial list.
                    if (data.isValid()) {
                        handleActionBarCreation(data.getHeaderBar());
                        presentationListInfo = data;
                        // Sections keep the order in which the CMS delivers them.
                        Map<String, ArrayList<PresentationInfo>> sections = new LinkedHashMap<>();
                        for (PresentationSectionInfo section : data.getSections()) {
                            // A duplicate section title replaces the earlier item list but keeps
                            // the first position: sections "A", "B", "A" end up as A (second
                            // list), B.
                            sections.put(section.getTitle(), section.getItems());
                        }
                        // The adapter gets the favorites dispatcher set in injectComponent and the
                        // section header media from the loaded info.
                        sectionAdapter = new PresentationAdapter(sections,
                                PresentationListActivity.this, clickActionFactory, presentationFavorites,
                                resourceRetriever, presentationListInfo.getSectionHeaderMedia());
                        headerListView.setAdapter(sectionAdapter);
                        updateEmptyView();
                    } else {
                        Logger.error(getLogTag(), "PresentationListInfo is invalid");
                        finish();
                    }
                }

                @Override
                public void onError() {
                    Logger.error(logTag, "Unable to get list of presentations from CMS");
                    finish();
                }
            });
        } else {
            Logger.info(logTag, "no ref don't notify!");
            // Without a feature key there is nothing to load, so the screen closes and no request
            // is made.
            finish();
        }

        // finish() does not end onCreate, so this still runs and marks the "all" button selected
        // by default, before any data arrives.
        highlightButton(presButton);
    }

    // Used to highlight/unhighlight the list buttons (presButton and myListButton) based on which
    // is selected.
    public final void highlightButton(Button clickedButton) {
        // Any button other than presButton counts as the clicked list's partner of presButton, so
        // exactly one of the two ends up selected.
        Button deselectedButton = clickedButton == presButton ? myListButton : presButton;
        clickedButton.setSelected(true);
        deselectedButton.setSelected(false);
        clickedButton.setTextColor(Color.parseColor("white"));
        deselectedButton.setTextColor(
                ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
    }

    /**
     * Reads sectionAdapter and presentationListInfo without null checks, so it may only run after
     * onDataReady has set both. With a count of 0, the panel shows the favorites or all-items
     * empty info depending on the adapter's current filter.
     */
    public final void updateEmptyView() {
        if (sectionAdapter.getCount() > 0) {
            headerListView.setVisibility(View.VISIBLE);
            noPresentationsLayout.setVisibility(View.GONE);
        } else {
            headerListView.setVisibility(View.GONE);
            noPresentationsLayout.setVisibility(View.VISIBLE);

            EmptyViewInfo info = sectionAdapter.showFavorites ?
                    presentationListInfo.getEmptyViewForFavorites() :
                    presentationListInfo.getEmptyViewForAll();

            // An invalid empty-view info leaves the panel visible but keeps whatever title, text
            // and image it already had.
            if (info.isValid()) {
                noPresentationsTitle.setText(info.getTitle());
                noPresentationsDescription.setText(info.getMessage());
                // The media reference is turned into a displayable URI by the injected resolver,
                // and Glide loads it into the image view.
                Uri imageUri = resourceRetriever.getDisplayUri(info.getMedia());
                Glide.with(this).load(imageUri).into(noPresentationsImage);
            }
        }
    }

    // Fills the injected fields from the component and the application component behind it.
    @Override
    public void injectComponent(PresentationListComponent presentationListComponent) {
        // Both the component and its application component are cast to their implementation
        // classes to reach the fields and getters below.
        PresentationListComponentImpl component = (PresentationListComponentImpl) presentationListComponent;
        // Each value taken from the application component goes through a not-null check before it
        // is stored in the matching base-class field.
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) component.appComponent).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        networkIssuesHandler = component.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) component.appComponent).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // The activity held here is the one useComponent wrapped, so the action bar controller
        // works on this screen.
        actionBarUIManager = new ActionBarController(component.activityHolder.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) component.appComponent).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) component.appComponent).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) component.appComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = ((AppComponentImpl) component.appComponent).getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = ((AppComponentImpl) component.appComponent).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) component.appComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) component.appComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) component.appComponent).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory detector = ((AppComponentImpl) component.appComponent).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker analyticsTracker = ((AppComponentImpl) component.appComponent).getDatabase();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        analytics = analyticsTracker;
        RxBus bus = ((AppComponentImpl) component.appComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson jsonMapper = ((AppComponentImpl) component.appComponent).getClock();
        Preconditions.checkNotNull(jsonMapper, "Cannot return null from a non-@Nullable component method");
        // The base class field named gson is given the Gson instance.
        gson = jsonMapper;
        ActionDispatcher favorites = ((AppComponentImpl) component.appComponent).getNetworkSource();
        Preconditions.checkNotNull(favorites, "Cannot return null from a non-@Nullable component method");
        // The adapter constructor in onCreate's data callback reads this field, so injection has
        // to be done before the CMS result is handled.
        this.presentationFavorites = favorites;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public RecyclerView getNavListView() {
        return navListView;
    }

    @Override
    public ViewGroup getNavContainer() {
        return navContainer;
    }

    // Builds the presentation list component on top of the application component.
    @Override
    public PresentationListComponent useComponent() {
        // The application must have created its component first, or this throws
        // NullPointerException.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // The fourth constructor argument is passed as null.
        return new PresentationListComponentImpl(activityHolder, networkIssuesModule, appComponent, null);
    }

    public void onAllClick() {
        toggleListFilter(presButton);
    }

    public void onMyListClick() {
        toggleListFilter(myListButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the action bar each time the screen returns to the foreground.
        actionBarUIManager.refresh();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open settings drawer and only leaves the screen when the drawer is
        // closed.
        if (settingsDrawer.isDrawerOpen()) {
            settingsDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the adapter does not exist yet and this is skipped. On later starts
        // the data is reloaded and the list or empty view is redrawn.
        if (sectionAdapter != null) {
            sectionAdapter.reload();
            sectionAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    public final void toggleListFilter(Button clickedButton) {
        // Tapping the button that is already selected does nothing, and before the data arrives
        // taps are ignored entirely.
        if (!clickedButton.isSelected() && sectionAdapter != null) {
            highlightButton(clickedButton);

            // Each accepted tap switches to the other button, so flipping the flag matches the
            // button. For example, with "all" shown and showFavorites false, tapping the list
            // button sets it true, reloads, and redraws.
            sectionAdapter.showFavorites = !sectionAdapter.showFavorites;
            if (sectionAdapter.showFavorites) {
                // Data is reloaded only when entering the favorites view; switching back to all
                // uses the adapter's existing data.
                sectionAdapter.reload();
            }
            sectionAdapter.notifyDataSetChanged();
            headerListView.reset();
            updateEmptyView();
        }
    }

}
