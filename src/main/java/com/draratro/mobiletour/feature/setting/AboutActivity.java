/*
 * Hosts the about screen: a drawerless activity that inflates the settings layout and, on a fresh
 * create, puts an AboutFragment into its fragment container. useComponent builds a
 * NetworkDrawerComponent from the MainApplication's AppComponent plus two modules that hold this
 * activity. injectComponent then takes that component and copies the shared app-level objects into
 * the inherited fields, each checked for null. AboutFragment later fetches this same component
 * through getComponent to build its own subcomponent, so the activity's component must exist
 * before the fragment injects.
 */
package com.draratro.mobiletour.feature.setting;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.analytics3.RxBus;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.drawer.di.DrawerComponent;
import app.drawer.di.NetworkDrawerComponent;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.cardlist.media.MediaViewFactory;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import app.ui.actionbar.ActionBarController;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.setting.fragment.AboutFragment;
import com.draratro.psatour.R;

public class AboutActivity extends PlatypusBaseAppCompatActivity<DrawerComponent> {
    /**
     * Holds the fully qualified class name. onCreate stores it as refFeatureName, so the base
     * class sees this screen under the same string other code can read statically.
     */
    public static final String activityClassName = AboutActivity.class.getName();

    /**
     * Returns null, as do getNavContainer and getNavListView, because this screen has no
     * navigation drawer, drawer container or drawer list.
     */
    @Override
    public DrawerLayout getDrawerLayout() {
        return null;
    }

    @Override
    public ViewGroup getNavContainer() {
        return null;
    }

    @Override
    public RecyclerView getNavListView() {
        return null;
    }

    /**
     * The AboutFragment is added on a fresh create, with the "about_fragment" tag so that later
     * back-stack entries can refer to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then the layout is set. ButterKnife binds only after
        // setContentView, because binding needs the inflated views to exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        this.screenSupportScreenId = false;
        this.refFeatureName = activityClassName;
        // A saved state is present only when the activity is being recreated. In that case the
        // fragment manager restores the existing AboutFragment, and adding another would put a
        // second copy on top of it.
        if (savedInstanceState == null) {
            AboutFragment aboutFragment = new AboutFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment goes into R.id.fragment_container, the same container the fragment's
            // own transactions later replace.
            beginTransaction.add(R.id.fragment_container, aboutFragment, "about_fragment");
            beginTransaction.commit();
        }
    }

    @Override
    public DrawerComponent useComponent() {
        // The cast requires the application object to be a MainApplication. A null AppComponent
        // stops the build with a NullPointerException before any module is created.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        ActivityHolder activityModule = new ActivityHolder(this);
        NetworkIssuesModule activityUiModule = new NetworkIssuesModule(this);
        // Each of the three inputs is checked with checkBuilderRequirement before the component is
        // built. The final constructor argument is passed as null.
        Preconditions.checkBuilderRequirement(activityUiModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityModule, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new NetworkDrawerComponent(activityUiModule, activityModule, appComponent, null);
    }

    @Override
    public void injectComponent(DrawerComponent component) {
        // The cast assumes the component came from useComponent. Every lookup below goes through
        // its mainAppComponent, cast to AppComponentImpl, and follows the same pattern: fetch,
        // reject null with the fixed message, then assign to the inherited field.
        NetworkDrawerComponent drawerComponent = (NetworkDrawerComponent) component;
        ActiveFeatureMatcher featureMatcher = ((AppComponentImpl) drawerComponent.mainAppComponent).getMediaState();
        Preconditions.checkNotNull(featureMatcher, "Cannot return null from a non-@Nullable component method");
        this.activityFeatureTracker = featureMatcher;
        // Unlike the app-level objects, the network-issues handler is taken from the component's
        // provider, which is asked for it by calling get.
        this.networkIssuesHandler = drawerComponent.networkIssuesProvider.get();
        ClickActionFactory clickActions = ((AppComponentImpl) drawerComponent.mainAppComponent).getSettings();
        Preconditions.checkNotNull(clickActions, "Cannot return null from a non-@Nullable component method");
        this.clickActionFactory = clickActions;
        // The action bar manager is built for the activity the component holds.
        this.actionBarUIManager = new ActionBarController(drawerComponent.networkClient.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) drawerComponent.mainAppComponent).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        this.drawerItemFactory = itemFactory;
        MediaUriResolver uriResolver = ((AppComponentImpl) drawerComponent.mainAppComponent).getStorage();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceRetriever = uriResolver;
        ActivityRestarter changesHandler = ((AppComponentImpl) drawerComponent.mainAppComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        this.cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissionDialogFactory = ((AppComponentImpl) drawerComponent.mainAppComponent).getLogger();
        Preconditions.checkNotNull(permissionDialogFactory, "Cannot return null from a non-@Nullable component method");
        this.permissionFactory = permissionDialogFactory;
        ActionBinding barFactory = ((AppComponentImpl) drawerComponent.mainAppComponent).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        this.actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) drawerComponent.mainAppComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        this.mainApplication = application;
        Restartable communicator = ((AppComponentImpl) drawerComponent.mainAppComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        this.cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) drawerComponent.mainAppComponent).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        this.cohortsHandler = cohorts;
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) drawerComponent.mainAppComponent).getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        this.mediaDetector = mediaViewFactory;
        EventTracker tracker = ((AppComponentImpl) drawerComponent.mainAppComponent).getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        this.analytics = tracker;
        RxBus bus = ((AppComponentImpl) drawerComponent.mainAppComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        this.rxBus = bus;
        // The Gson instance is the last injected field. After this method returns, every inherited
        // dependency listed here is non-null.
        Gson gsonInstance = ((AppComponentImpl) drawerComponent.mainAppComponent).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        this.gson = gsonInstance;
    }
}
