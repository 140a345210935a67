/*
 * Builds the dependency graph for the price-book product-details activity and writes sixteen
 * fields of a PriceBookProductDetailsActivity when inject is called. A Builder collects a
 * NetworkIssuesModule, an ActivityHolder and an AppComponent, checks that all three were set, and
 * hands them to the private constructor. The constructor stores two of them and then sets up the
 * single cached provider. During injection, fourteen values are pulled from the application
 * component and each is checked for null. The network-issues handler comes from the cached
 * provider, and the action-bar controller is created anew from the held activity.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails;

import ads.bridge.Logger;
import app.activity.holder.ActivityHolder;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.ui.actionbar.ActionBarController;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.permission.dialog.PermissionDialogFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.tour.client.CohortHandler;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerPriceBookProductDetailsActivityComponent implements PriceBookProductDetailsActivityComponent {
    /**
     * Wrapped in DoubleCheck by initialize, so the first get() builds the NetworkIssuesHandler
     * from the module and every later get() on this component returns that same object; it stays
     * null until initialize has run in the constructor.
     */
    public Provider<NetworkIssuesHandler> providesSlowOrNoNetworkMessageProvider;
    /**
     * Source of fourteen of the injected values; every use casts it to AppComponentImpl, so an
     * AppComponent of any other class makes injection fail with a ClassCastException.
     */
    public final AppComponent mainApplicationComponent;
    /**
     * Its activity field is read on each inject call, so the new ActionBarController is bound to
     * whatever activity the holder references at that moment, not necessarily the injection
     * target.
     */
    public final ActivityHolder actionBarUIManagerModule;

    /**
     * Private, so it is reached only through Builder.build, which has already run its presence
     * checks on all three arguments.
     */
    private DaggerPriceBookProductDetailsActivityComponent(
            NetworkIssuesModule networkModule,
            ActivityHolder actionBarUIManagerModule,
            AppComponent mainApplicationComponent) {

        this.mainApplicationComponent = mainApplicationComponent;
        this.actionBarUIManagerModule = actionBarUIManagerModule;
        initialize(networkModule, actionBarUIManagerModule, mainApplicationComponent);
    }

    /**
     * Each call returns a new, empty Builder; all three setters must be called before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the network module is used here; the handler itself is not built yet, only on the first
     * get() during injection.
     */
    private void initialize(
            final NetworkIssuesModule networkModule,
            final ActivityHolder actionBarUIManagerModule,
            final AppComponent mainApplicationComponent) {

        this.providesSlowOrNoNetworkMessageProvider =
                DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkModule));
    }

    /**
     * May be called more than once; each call sets all sixteen fields again, reusing the same
     * NetworkIssuesHandler but creating a new ActionBarController.
     */
    @Override
    public void inject(PriceBookProductDetailsActivity target) {
        injectPriceBookProductDetailsActivity(target);
    }

    /**
     * Assigns the sixteen fields in a fixed order, passing each value taken from the application
     * component through checkNotNull before it is assigned; the network-issues handler and the
     * action-bar controller are not checked. Returns the same instance it was given.
     */
    private PriceBookProductDetailsActivity injectPriceBookProductDetailsActivity(
            PriceBookProductDetailsActivity instance) {

        ActiveFeatureMatcher activityFeatureTracker =
                ((AppComponentImpl) this.mainApplicationComponent).getMediaState();
        Preconditions.checkNotNull(activityFeatureTracker, "Cannot return null from a non-@Nullable component method");
        instance.activityFeatureTracker = activityFeatureTracker;

        // Goes through the DoubleCheck provider, so repeated injections on one component share one
        // handler.
        instance.networkIssuesHandler = providesSlowOrNoNetworkMessageProvider.get();

        ClickActionFactory clickActionFactory =
                ((AppComponentImpl) this.mainApplicationComponent).getSettings();
        Preconditions.checkNotNull(clickActionFactory, "Cannot return null from a non-@Nullable component method");
        instance.clickActionFactory = clickActionFactory;

        // Not cached: each injection makes a new controller, built from the activity stored in the
        // holder rather than from the injected instance.
        instance.actionBarUIManager = new ActionBarController(actionBarUIManagerModule.activity);

        DrawerItemsBuilder drawerItemFactory =
                ((AppComponentImpl) this.mainApplicationComponent).getEventBus();
        Preconditions.checkNotNull(drawerItemFactory, "Cannot return null from a non-@Nullable component method");
        instance.drawerItemFactory = drawerItemFactory;

        MediaUriResolver resourceRetriever =
                ((AppComponentImpl) this.mainApplicationComponent).getStorage();
        Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        instance.resourceRetriever = resourceRetriever;

        ActivityRestarter cmsChangesHandler =
                ((AppComponentImpl) this.mainApplicationComponent).getTracker();
        Preconditions.checkNotNull(cmsChangesHandler, "Cannot return null from a non-@Nullable component method");
        instance.cmsChangesHandler = cmsChangesHandler;

        PermissionDialogFactory permissionFactory =
                ((AppComponentImpl) this.mainApplicationComponent).getLogger();
        Preconditions.checkNotNull(permissionFactory, "Cannot return null from a non-@Nullable component method");
        instance.permissionFactory = permissionFactory;

        ActionBinding actionBarFactory =
                ((AppComponentImpl) this.mainApplicationComponent).getActionBinding();
        Preconditions.checkNotNull(actionBarFactory, "Cannot return null from a non-@Nullable component method");
        instance.actionBarFactory = actionBarFactory;

        MainApplication mainApplication =
                ((AppComponentImpl) this.mainApplicationComponent).getApplication();
        Preconditions.checkNotNull(mainApplication, "Cannot return null from a non-@Nullable component method");
        instance.mainApplication = mainApplication;

        Restartable cmsCommunicator =
                ((AppComponentImpl) this.mainApplicationComponent).getSession();
        Preconditions.checkNotNull(cmsCommunicator, "Cannot return null from a non-@Nullable component method");
        instance.cmsCommunicator = cmsCommunicator;

        CohortHandler cohortsHandler =
                ((AppComponentImpl) this.mainApplicationComponent).getSessionStore();
        Preconditions.checkNotNull(cohortsHandler, "Cannot return null from a non-@Nullable component method");
        instance.cohortsHandler = cohortsHandler;

        MediaViewFactory mediaDetector =
                ((AppComponentImpl) this.mainApplicationComponent).getRetrofit();
        Preconditions.checkNotNull(mediaDetector, "Cannot return null from a non-@Nullable component method");
        instance.mediaDetector = mediaDetector;

        EventTracker analytics =
                ((AppComponentImpl) this.mainApplicationComponent).getDatabase();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        instance.analytics = analytics;

        RxBus rxBus =
                ((AppComponentImpl) this.mainApplicationComponent).getCache();
        Preconditions.checkNotNull(rxBus, "Cannot return null from a non-@Nullable component method");
        instance.rxBus = rxBus;

        Gson gson =
                ((AppComponentImpl) this.mainApplicationComponent).getClock();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        instance.gson = gson;
        // The returned value is the argument itself, and inject ignores it.
        return instance;
    }

    /**
     * Collects the three inputs through null-rejecting setters that may be called in any order and
     * repeated, the last value winning; the fields are public, so assigning them directly skips
     * those null checks.
     */
    public static final class Builder {
        public AppComponent mainApplicationComponent;
        public NetworkIssuesModule networkModule;
        public ActivityHolder actionBarUIManagerModule;

        private Builder() {
        }

        /**
         * All three inputs must be present before construction; the checks run in the order
         * networkModule, actionBarUIManagerModule, mainApplicationComponent.
         */
        public PriceBookProductDetailsActivityComponent build() {
            Preconditions.checkBuilderRequirement(networkModule, NetworkIssuesModule.class);
            Preconditions.checkBuilderRequirement(actionBarUIManagerModule, ActivityHolder.class);
            Preconditions.checkBuilderRequirement(mainApplicationComponent, AppComponent.class);
            return new DaggerPriceBookProductDetailsActivityComponent(
                    networkModule,
                    actionBarUIManagerModule,
                    mainApplicationComponent);
        }

        /**
         * Null is rejected at once with a NullPointerException rather than later in build;
         * returning this lets the setters be chained.
         */
        public Builder actionBarUIManagerModule(ActivityHolder actionBarUIManagerModule) {
            if (actionBarUIManagerModule == null) {
                throw new NullPointerException();
            }
            this.actionBarUIManagerModule = actionBarUIManagerModule;
            return this;
        }


        /**
         * Same null rule as the other setters; the value must be an AppComponentImpl, since
         * injection casts it to that type.
         */
        public Builder mainApplicationComponent(AppComponent mainApplicationComponent) {
            if (mainApplicationComponent == null) {
                throw new NullPointerException();
            }
            this.mainApplicationComponent = mainApplicationComponent;
            return this;
        }


        /**
         * The setter only stores the module; it is handed to NetworkIssuesHandlerFactory when the
         * component is constructed.
         */
        public Builder networkModule(NetworkIssuesModule networkModule) {
            if (networkModule == null) {
                throw new NullPointerException();
            }
            this.networkModule = networkModule;
            return this;
        }
    }
}
