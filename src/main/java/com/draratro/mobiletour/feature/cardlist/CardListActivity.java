/*
 * Chooses the CMS source from the intent extras, loads a CardListInfo through the repository and,
 * on success, fills the header, FAB, permission dialog and card fragment; null, invalid or failed
 * data closes the screen. The base-class fields that loadCards and showCards use (cmsCommunicator,
 * cmsChangesHandler, clickActionFactory, resourceRetriever) and tagStore are assigned in
 * injectComponent from the app component, so they must be set before loadCards runs.
 */
package com.draratro.mobiletour.feature.cardlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.cardlist.di.CardListComponent;
import app.cardlist.di.CardListComponentImpl;
import app.cardlist.di.module.CardListPresenterFactory;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.network.factory.NetworkIssuesModule;
import app.sync.ActionDispatcher;
import app.ui.actionbar.ActionBarController;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardListInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.psatour.R;

import java.util.ArrayList;

/**
 * The home screen and every other card list: loads the CardListInfo named by ref_feature_key
 * (a feature) or ref_data_key (a page), builds the header, the FAB and the recommended-permissions
 * dialog, and hosts a CardListFragment with the cards.
 */
public class CardListActivity extends PlatypusBaseAppCompatActivity<CardListComponent> {

    public static final String TAG = CardListActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    public ViewGroup navContainer;
    public RecyclerView navListView;
    public FabButton fabButton;
    /**
     * Network source taken from the app component and passed to the FAB setup.
     */
    public ActionDispatcher tagStore;

    /**
     * Starts empty so getCards returns a non-null list before the data arrives; showCards replaces
     * it.
     */
    public ArrayList<CardInfo> cards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        navContainer = findViewById(R.id.nav_container);
        navListView = findViewById(R.id.main_nav_list);
        fabButton = findViewById(R.id.fab_button);
        setUpActionBar();

        Intent intent = getIntent();
        // Both names are kept; loadCards uses the feature name when it is non-empty and the page
        // name otherwise.
        refFeatureName = intent.getStringExtra(REF_FEATURE_KEY);
        refDataName = intent.getStringExtra(REF_DATA_KEY);
        loadCards();
    }

    public void loadCards() {
        DataCallback<CardListInfo> callback = new DataCallback<CardListInfo>() {
            @Override
            public void onDataReady(CardListInfo info) {
                // Data arriving after the screen began closing is dropped, and null or invalid
                // info ends the screen instead of showing a partial list.
                if (isFinishing() || info == null || !info.isValid()) {
                    Logger.error(TAG, "Missing essential data for CardListActivity", new Object[0]);
                    finish();
                    return;
                }
                // Reports success to the changes handler, pairing with handleFailure in onError.
                cmsChangesHandler.clearFailure();
                showCards(info);
            }

            @Override
            public void onError() {
                cmsChangesHandler.handleFailure();
                finish();
            }
        };
        // The communicator must be a ConfigRepository instance, or this cast throws
        // ClassCastException.
        ConfigRepository repository = (ConfigRepository) cmsCommunicator;
        if (!TextUtils.isEmpty(refFeatureName)) {
            repository.loadFeature(refFeatureName, CardListInfo.class, callback);
        } else {
            // A page's callback can fire again when the page changes, so showCards may run several
            // times for one screen.
            repository.loadPage(refDataName, CardListInfo.class, callback);
        }
    }

    public void showCards(CardListInfo info) {
        // Null cards become an empty list, so the fragment always gets a list.
        cards = info.getCards() != null ? info.getCards() : new ArrayList<CardInfo>();
        handleActionBarCreation(info.getHeaderBarInfo());
        showRecommendedPermissionDialog(setUpFeatureConfigurations(info.getFeatureConfigInfo()),
                getString(R.string.app_name), "");
        fabButton.setUp(info.getFabButtonInfo(), clickActionFactory, tagStore, resourceRetriever);
        // Filtering is offered only when a header bar exists and allows it; a missing header bar
        // means no filtering.
        boolean allowFiltering = info.getHeaderBarInfo() != null && info.getHeaderBarInfo().allowFiltering();
        // Replacing under one tag means repeated page updates swap the single fragment rather than
        // stacking new ones, and commitAllowingStateLoss lets a callback arriving after the state
        // was saved commit without throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, CardListFragment.newInstance(allowFiltering), "card_list_fragment")
                .commitAllowingStateLoss();
    }

    public ArrayList<CardInfo> getCards() {
        return cards;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is only logged; a grant is a first result of 0, which is
        // PackageManager.PERMISSION_GRANTED, and an empty result array counts as denied.
        if (requestCode == 1) {
            Logger.debug(TAG, "Location permission " + (grantResults.length > 0 && grantResults[0] == 0 ? "granted" : "denied"), new Object[0]);
        }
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

    @Override
    public CardListComponent useComponent() {
        // Builds the screen's component around this activity and the application's AppComponent.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new CardListComponentImpl(new NetworkIssuesModule(this), new CardListPresenterFactory(this),
                new ActivityHolder(this), appComponent);
    }

    @Override
    public void injectComponent(CardListComponent component) {
        // Relies on the concrete types: the component must be a CardListComponentImpl whose
        // cardListRepository is an AppComponentImpl, or these casts throw. Each base-class field
        // is then filled from one getter of that app component.
        CardListComponentImpl impl = (CardListComponentImpl) component;
        AppComponentImpl app = (AppComponentImpl) impl.cardListRepository;
        activityFeatureTracker = app.getMediaState();
        networkIssuesHandler = impl.networkIssuesHandlerProvider.get();
        clickActionFactory = app.getSettings();
        // A new action bar controller is created from the activity the component holds rather than
        // taken from the app component.
        actionBarUIManager = new ActionBarController(impl.mediaLoader.activity);
        drawerItemFactory = app.getEventBus();
        resourceRetriever = app.getStorage();
        cmsChangesHandler = app.getTracker();
        permissionFactory = app.getLogger();
        actionBarFactory = app.getActionBinding();
        mainApplication = app.getApplication();
        cmsCommunicator = app.getSession();
        cohortsHandler = app.getSessionStore();
        mediaDetector = app.getRetrofit();
        analytics = app.getDatabase();
        rxBus = app.getCache();
        gson = app.getClock();
        tagStore = app.getNetworkSource();
    }
}
