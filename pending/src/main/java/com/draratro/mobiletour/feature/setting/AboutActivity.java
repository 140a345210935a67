package com.draratro.mobiletour.feature.setting;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.mobile.core.base.screen.module.ActivityModule;
import app.mobile.core.base.ui.module.ActivityUiModule;
import app.analytics3.RxBus;
import app.mobile.core.cms.action.ActionBarFactory;
import app.screen.ClickActionFactory;
import app.mobile.core.cms.sync.CmsChangesHandler;
import app.remoteconfig.listener.Restartable;
import app.drawer.di.DrawerComponent;
import app.mobile.core.feature.drawer.di.DrawerComponentImpl;
import app.drawer.items.ActiveFeatureMatcher;
import app.mobile.core.feature.drawer.tracking.DrawerItemFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.cardlist.media.MediaViewFactory;
import app.mobile.core.setup.CohortsHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import ads.bridge.l1;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.setting.fragment.AboutFragment;
import com.draratro.psatour.R;

/**
 * Screen that hosts the About page inside the shared fragment_container; it uses the drawer
 * component for injection but shows no drawer of its own.
 */
public class AboutActivity extends PlatypusBaseAppCompatActivity<DrawerComponent> {
    public static final String activityClassName = AboutActivity.class.getName();

    /**
     * All three drawer views are null because this screen has no navigation drawer; callers of
     * these getters must handle null.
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
     * The AboutFragment is added on every create, with the "about_fragment" tag so that later
     * back-stack entries can refer to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        // These fields are set after super.onCreate, so anything the base class reads during that
        // call still sees the earlier values.
        this.screenSupportScreenId = false;
        this.refFeatureName = activityClassName;
        AboutFragment aboutFragment = new AboutFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.a(R.id.fragment_container, aboutFragment, "about_fragment");
        beginTransaction.a();
    }

    /**
     * Builds the drawer component from the application-wide AppComponent, which must already
     * exist; without it this throws NullPointerException rather than building a half-wired
     * component.
     */
    @Override
    public DrawerComponent useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        ActivityModule activityModule = new ActivityModule(this);
        ActivityUiModule activityUiModule = new ActivityUiModule(this);
        // Every builder input is checked to be non-null before the component is constructed.
        Preconditions.checkBuilderRequirement(activityUiModule, ActivityUiModule.class);
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new DrawerComponentImpl(activityUiModule, activityModule, appComponent, null);
    }

    /**
     * Copies each dependency out of the component into the base-class fields. Each getter result
     * is checked for null, so a missing binding fails here instead of at first use.
     */
    @Override
    public void injectComponent(DrawerComponent component) {
        // This cast only succeeds for components built by useComponent above.
        DrawerComponentImpl drawerComponent = (DrawerComponentImpl) component;
        ActiveFeatureMatcher featureMatcher = ((AppComponentImpl) drawerComponent.appComponent).activeFeatureMatcher();
        Preconditions.checkNotNull(featureMatcher, "Cannot return null from a non-@Nullable component method");
        this.activityFeatureTracker = featureMatcher;
        // Provider-backed values are fetched once here, so this screen keeps a single instance.
        this.networkIssuesHandler = drawerComponent.networkIssuesHandlerProvider.get();
        ClickActionFactory clickActions = ((AppComponentImpl) drawerComponent.appComponent).clickActionFactory();
        Preconditions.checkNotNull(clickActions, "Cannot return null from a non-@Nullable component method");
        this.clickActionFactory = clickActions;
        // The action bar manager goes through l1.a with the provider itself, not a fetched value.
        this.actionBarUIManager = l1.a(drawerComponent.actionBarUIManagerProvider);
        DrawerItemFactory itemFactory = ((AppComponentImpl) drawerComponent.appComponent).drawerItemFactory();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        this.drawerItemFactory = itemFactory;
        MediaUriResolver uriResolver = ((AppComponentImpl) drawerComponent.appComponent).mediaUriResolver();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceRetriever = uriResolver;
        CmsChangesHandler changesHandler = ((AppComponentImpl) drawerComponent.appComponent).cmsChangesHandler();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        this.cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissionDialogFactory = ((AppComponentImpl) drawerComponent.appComponent).permissionDialogFactory();
        Preconditions.checkNotNull(permissionDialogFactory, "Cannot return null from a non-@Nullable component method");
        this.permissionFactory = permissionDialogFactory;
        ActionBarFactory barFactory = ((AppComponentImpl) drawerComponent.appComponent).actionBarFactory();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        this.actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) drawerComponent.appComponent).mainApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        this.mainApplication = application;
        Restartable communicator = ((AppComponentImpl) drawerComponent.appComponent).cmsCommunicator();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        this.cmsCommunicator = communicator;
        CohortsHandler cohorts = ((AppComponentImpl) drawerComponent.appComponent).cohortsHandler();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        this.cohortsHandler = cohorts;
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) drawerComponent.appComponent).mediaViewFactory();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        this.mediaDetector = mediaViewFactory;
        EventTracker tracker = ((AppComponentImpl) drawerComponent.appComponent).eventTracker();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        this.analytics = tracker;
        RxBus bus = ((AppComponentImpl) drawerComponent.appComponent).rxBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        this.rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) drawerComponent.appComponent).gson();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        this.gson = gsonInstance;
    }
}
