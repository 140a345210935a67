/*
 * Shows a guided tour screen built from configuration data. onCreate inflates and binds the
 * layout, then asks the config repository for the feature named in the launching intent. When
 * valid data arrives, it builds the header, the top feature buttons, the tour sections and a
 * permission prompt; on invalid data or an error, the activity finishes. injectComponent fills the
 * inherited dependencies plus two card factories: one for single-card sections and one for
 * horizontal carousels. addTourSections turns each tour item into a labelled view appended to the
 * section container.
 */
package com.draratro.mobiletour.feature.guidedtour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import card.factory.ButtonlessCardFactory;
import card.factory.PositionalCardFactory;
import app.cardlist.media.MediaViewFactory;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.permission.dialog.feature.FeatureConfiguration;
import app.main.core.feature.tour.inject.GuidedTourComponent;
import app.main.core.feature.tour.inject.GuidedTourComponentImpl;
import app.main.core.feature.tour.inject.module.GuidedTourModule;
import app.activity.holder.ActivityHolder;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.network.factory.NetworkIssuesModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;
import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GuidedTourInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GuidedTourItemInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class GuidedTourActivity extends PlatypusBaseAppCompatActivity<GuidedTourComponent> {
    public static final String logTag = GuidedTourActivity.class.getSimpleName();

    /**
     * Vertical container that addTourSections appends every section to; it is assigned by the view
     * binding during onCreate.
     */
    public LinearLayout tourSectionContainer;

    /**
     * Creates the card for sections that hold a single card.
     */
    public ButtonlessCardFactory presenter;
    /**
     * Creates each card inside multi-card carousels.
     */
    public PositionalCardFactory dataCoordinator;

    /**
     * These three drawer views reach the base class through the getters below and are assigned by
     * the view binding.
     */
    public DrawerLayout drawerLayout;
    public RecyclerView navListView;
    public RelativeLayout navContainer;

    @Override public ViewGroup getNavContainer() {
        return navContainer;
    }

    @Override public RecyclerView getNavListView()
    {
        return navListView;
    }

    @Override public DrawerLayout getDrawerLayout()
    {
        return drawerLayout;
    }

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the required views inside
        // it; binding first would find none and throw.
        setContentView(R.layout.guided_tour_activity);

        ButterKnife.bind(this);

        setUpActionBar();

        //Setup variable fields for the tour
        Intent guidedTourIntent = getIntent();
        // Null if the extra is absent; it is kept in the inherited refFeatureName field and passed
        // to loadFeature unchanged.
        refFeatureName = guidedTourIntent.getStringExtra("ref_feature_key");
        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, GuidedTourInfo.class, new DataCallback() {

            // The cast relies on the repository returning an instance of the GuidedTourInfo class
            // requested.
            @Override public void onDataReady(Object data) {
                GuidedTourInfo info = (GuidedTourInfo) data;
                // Valid data first clears any recorded failure and then builds the screen. The
                // feature configurations created for the top buttons are reused for the permission
                // dialog, so that setup must come before the dialog call.
                if (info.isValid()) {
                    cmsChangesHandler.clearFailure();
                    //Set up the Action Bar
                    handleActionBarCreation(info.getHeaderBarInfo());

                    //Set up the button features for the top of the screen
                    ArrayList<FeatureConfiguration> featureConfigurations = setUpFeatureConfigurations(info.getFeatureConfigInfo());

                    //Display a section label followed by a guided stop
                    addTourSections(info.getListItems());

                    //Ask for the permissions recommended by the tour's features
                    showRecommendedPermissionDialog(featureConfigurations,
                            getString(R.string.tour_title),
                            getString(R.string.tour_rationale_intro));
                } else {
                    // Invalid data closes the screen rather than showing a partly built tour.
                    Logger.error(logTag, "Missing essential data for GuidedTourActivity", new Object[0]);
                    finish();
                }
            }

            // A load failure is reported to the change handler before finishing, so the failure
            // stays recorded until a later valid load clears it.
            @Override public void onError() {
                cmsChangesHandler.handleFailure();
                Logger.error(logTag, "Error getting data for GuidedTourActivity", new Object[0]);
                finish();
            }
        });
    }

    /**
     * Fills every injected field from the component. Each app-level dependency is fetched from the
     * AppComponentImpl, null-checked (a null throws with the given message) and stored. The
     * network-issues handler comes from the component's provider, and a new ActionBarController is
     * created around the module's activity.
     */
    @Override public void injectComponent(GuidedTourComponent daggerComponent) {
        GuidedTourComponentImpl component = (GuidedTourComponentImpl) daggerComponent;
        AppComponentImpl appComponent = (AppComponentImpl) component.appComponent;
        ActiveFeatureMatcher featureMatcher = appComponent.getMediaState();
        Preconditions.checkNotNull(featureMatcher, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureMatcher;
        networkIssuesHandler = component.networkIssuesHandlerProvider.get();
        ClickActionFactory clickFactory = appComponent.getSettings();
        Preconditions.checkNotNull(clickFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = clickFactory;
        actionBarUIManager = new ActionBarController(component.actionBarModule.activity);
        DrawerItemsBuilder drawerItems = appComponent.getEventBus();
        Preconditions.checkNotNull(drawerItems, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = drawerItems;
        MediaUriResolver retriever = appComponent.getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = appComponent.getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = appComponent.getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = appComponent.getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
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
        EventTracker eventTracker = appComponent.getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = appComponent.getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson appGson = appComponent.getClock();
        Preconditions.checkNotNull(appGson, "Cannot return null from a non-@Nullable component method");
        gson = appGson;

        // Builds the single-card factory from seven app-level dependencies; each is fetched and
        // null-checked again rather than taken from the fields set above.
        GuidedTourModule cardModule = component.guidedTourModule;
        ClickActionFactory cardClickFactory = appComponent.getSettings();
        Preconditions.checkNotNull(cardClickFactory, "Cannot return null from a non-@Nullable component method");
        MediaViewFactory cardMediaDetector = appComponent.getRetrofit();
        Preconditions.checkNotNull(cardMediaDetector, "Cannot return null from a non-@Nullable component method");
        PostDataSender cardContentSource = appComponent.getPostDataSender();
        Preconditions.checkNotNull(cardContentSource, "Cannot return null from a non-@Nullable component method");
        Gson cardGson = appComponent.getClock();
        Preconditions.checkNotNull(cardGson, "Cannot return null from a non-@Nullable component method");
        ActionDispatcher cardContentRepository = appComponent.getNetworkSource();
        Preconditions.checkNotNull(cardContentRepository, "Cannot return null from a non-@Nullable component method");
        Restartable cardCommunicator = appComponent.getSession();
        Preconditions.checkNotNull(cardCommunicator, "Cannot return null from a non-@Nullable component method");
        RxBus cardBus = appComponent.getCache();
        Preconditions.checkNotNull(cardBus, "Cannot return null from a non-@Nullable component method");
        ButtonlessCardFactory cardFactory = cardModule.provideButtonlessCardFactory(cardClickFactory, cardMediaDetector,
                cardContentSource, cardGson, cardContentRepository, cardCommunicator, cardBus);
        // A null from the module's provider method throws here, so presenter is never left null
        // once injection finishes.
        Preconditions.checkNotNull(cardFactory, "Cannot return null from a non-@Nullable @Provides method");
        presenter = cardFactory;

        // The same seven dependencies feed the positional factory that creates carousel cards.
        GuidedTourModule stopModule = component.guidedTourModule;
        ClickActionFactory stopClickFactory = appComponent.getSettings();
        Preconditions.checkNotNull(stopClickFactory, "Cannot return null from a non-@Nullable component method");
        MediaViewFactory stopMediaDetector = appComponent.getRetrofit();
        Preconditions.checkNotNull(stopMediaDetector, "Cannot return null from a non-@Nullable component method");
        PostDataSender stopContentSource = appComponent.getPostDataSender();
        Preconditions.checkNotNull(stopContentSource, "Cannot return null from a non-@Nullable component method");
        Gson stopGson = appComponent.getClock();
        Preconditions.checkNotNull(stopGson, "Cannot return null from a non-@Nullable component method");
        ActionDispatcher stopContentRepository = appComponent.getNetworkSource();
        Preconditions.checkNotNull(stopContentRepository, "Cannot return null from a non-@Nullable component method");
        Restartable stopCommunicator = appComponent.getSession();
        Preconditions.checkNotNull(stopCommunicator, "Cannot return null from a non-@Nullable component method");
        RxBus stopBus = appComponent.getCache();
        Preconditions.checkNotNull(stopBus, "Cannot return null from a non-@Nullable component method");
        PositionalCardFactory stopFactory = stopModule.providePositionalCardFactory(stopClickFactory, stopMediaDetector,
                stopContentSource, stopGson, stopContentRepository, stopCommunicator, stopBus);
        Preconditions.checkNotNull(stopFactory, "Cannot return null from a non-@Nullable @Provides method");
        dataCoordinator = stopFactory;
    }

    /**
     * Builds this screen's component on top of the app component. A null AppComponent throws;
     * otherwise a fresh GuidedTourModule, an ActivityHolder and a NetworkIssuesModule are created
     * for this activity and passed to GuidedTourComponentImpl together with the app component and
     * a final null argument.
     */
    @Override public GuidedTourComponent useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        GuidedTourModule guidedTourModule = new GuidedTourModule();
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new GuidedTourComponentImpl(networkIssuesModule, activityHolder, guidedTourModule, appComponent, null);
    }

    /**
     * Items are handled in list order, so sections appear top to bottom as listed. An empty list
     * adds nothing, and a null list throws NullPointerException at the loop.
     */
    public final void addTourSections(ArrayList<GuidedTourItemInfo> guidedStops) {
        for (GuidedTourItemInfo guidedBelnoRia : guidedStops) {
            //We have to set the guided stop view as the parent in order to
            //get the layout parameters set properly to our liking
            LinearLayout childView = tourSectionContainer;
            LayoutInflater inflater = getLayoutInflater();

            View stop;
            // Single-card items read only their first card, so get(0) below throws if such an item
            // has no cards.
            if (guidedBelnoRia.isSingleCard()) {
                //For a single item, instantiate the layout with a label and add the card to it
                stop = inflater.inflate(R.layout.guided_tour_single_item, childView, false);
                ((TextView)stop.findViewById(R.id.section_label)).setText(guidedBelnoRia.getHeader());

                //Make a card from the payload and attach it to a ViewHolder using its Presenter
                CardInfo cardInfo = guidedBelnoRia.getItems().get(0);
                // When the factory returns no card, stop is cleared, so the whole section, label
                // included, is left out.
                ListItem listItem = presenter.createCard(cardInfo);
                if (listItem != null) {
                    // The inflated section is passed as the parent so the view holder is created
                    // against it; the item view is then bound and appended after the label.
                    RecyclerView.ViewHolder viewHolder = listItem.createViewHolder((ViewGroup)stop, inflater);
                    listItem.bindViewHolder(viewHolder);
                    ((ViewGroup)stop).addView(viewHolder.itemView);
                } else {
                    stop = null;
                }
            } else {
                //For a multiple cards, instantiate a layout with a label and a carousel recycler view
                stop = inflater.inflate(R.layout.guided_tour_multiple_item, childView, false);
                RecyclerView guidedStopsRecyclerView =
                    (RecyclerView) stop.findViewById(R.id.guided_stop_recycler_view);
                ((TextView)stop.findViewById(R.id.section_label)).setText(guidedBelnoRia.getHeader());

                //Make a card from each payload and attach it to a ViewHolder using Presenters
                List<ListItem> guidedStopItems = new ArrayList<>();
                for (CardInfo cardInfo : guidedBelnoRia.getItems()) {
                    // Every carousel card comes from the positional factory, and ListAdapter
                    // receives them in the same order as the payloads.
                    guidedStopItems.add(dataCoordinator.createCard(cardInfo));
                }

                //Stuff these adapters into the correct recycler view
                ListAdapter guidedStopListAdapter = new ListAdapter(guidedStopItems);

                // Horizontal and not reversed, so the carousel scrolls sideways starting from the
                // first card.
                LinearLayoutManager popularNearbyMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                guidedStopsRecyclerView.setLayoutManager(popularNearbyMgr);
                guidedStopsRecyclerView.setAdapter(guidedStopListAdapter);
                // Turning nested scrolling off keeps this horizontal list out of the parent's
                // nested scrolling.
                guidedStopsRecyclerView.setNestedScrollingEnabled(false);
            }
            // Sections were inflated with attachToRoot false, so this addView is the only point
            // where a fully built section joins the container.
            if (stop != null) {
                childView.addView(stop);
            }
        }
    }
}
