/*
 * Fills the injectable fields of a PriceBookProductCategoryActivity. Callers first set three
 * non-null inputs on the Builder (a NetworkIssuesModule, an ActivityHolder and an AppComponent),
 * and build() hands them to the private constructor. The constructor keeps the holder and the app
 * component, then wraps the module's factory in a caching provider. Each inject call then writes
 * the activity's fields. The NetworkIssuesHandler comes from that shared provider, the
 * ActionBarController is built fresh from the holder's activity, and every other field comes from
 * a getter on the app component, which is checked before it is stored.
 */
package com.draratro.mobiletour.feature.pricebook.productCategory;

import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.ui.actionbar.ActionBarController;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import app.tour.client.CohortHandler;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import ads.bridge.Logger;
import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerPriceBookCategoryActivityComponent implements PriceBookCategoryActivityComponent {
  /**
   * Read on every inject call; its activity field becomes the constructor argument of a new
   * ActionBarController, so it must hold the activity by the time injection runs.
   */
  public final ActivityHolder actionBarUIManagerModule;

  /**
   * Stored as AppComponent but cast to AppComponentImpl on every lookup, so an app component of
   * another class passes build() and only fails with ClassCastException inside inject.
   */
  public final AppComponent mainApplicationComponent;

  /**
   * Set once in initialize; DoubleCheck caches the first NetworkIssuesHandler it produces, so
   * every activity injected by this component instance receives the same handler object.
   */
  public Provider<NetworkIssuesHandler> providesSlowOrNoNetworkMessageProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked all three
   * inputs; the two fields are assigned before initialize, though initialize itself uses only the
   * network module.
   */
  private DaggerPriceBookCategoryActivityComponent(NetworkIssuesModule networkModuleParam, ActivityHolder actionBarUIManagerModuleParam, AppComponent mainApplicationComponentParam) {
    this.mainApplicationComponent = mainApplicationComponentParam;
    this.actionBarUIManagerModule = actionBarUIManagerModuleParam;
    initialize(networkModuleParam, actionBarUIManagerModuleParam, mainApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkIssuesModule networkModuleParam, final ActivityHolder actionBarUIManagerModuleParam, final AppComponent mainApplicationComponentParam) {
    // The factory is created from the module here, but the handler itself is not made until the
    // first get() call in injectPriceBookProductCategoryActivity.
    this.providesSlowOrNoNetworkMessageProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkModuleParam));
  }

  @Override
  public void inject(PriceBookProductCategoryActivity activity) {
    // The activity returned by the helper is discarded; injection happens by mutating the passed
    // instance in place.
    injectPriceBookProductCategoryActivity(activity);
  }

  /**
   * Assigns the fields one at a time, checking each app-component result with
   * Preconditions.checkNotNull before storing it; if a check stops injection partway, fields
   * assigned before it remain set on the activity.
   */
  private PriceBookProductCategoryActivity injectPriceBookProductCategoryActivity(PriceBookProductCategoryActivity instance) {
    ActiveFeatureMatcher activityFeatureTracker = ((AppComponentImpl) mainApplicationComponent).getMediaState();
    Preconditions.checkNotNull(activityFeatureTracker, "Cannot return null from a non-@Nullable component method");
    instance.activityFeatureTracker = activityFeatureTracker;
    // Unlike the fresh ActionBarController below, this is the component-wide cached handler, so
    // two activities injected by the same component share it.
    instance.networkIssuesHandler = providesSlowOrNoNetworkMessageProvider.get();
    ClickActionFactory clickActionFactory = ((AppComponentImpl) mainApplicationComponent).getSettings();
    Preconditions.checkNotNull(clickActionFactory, "Cannot return null from a non-@Nullable component method");
    instance.clickActionFactory = clickActionFactory;
    // A new controller on each inject call, built from whatever activity the holder holds at that
    // moment rather than from the instance being injected.
    instance.actionBarUIManager = new ActionBarController(actionBarUIManagerModule.activity);
    DrawerItemsBuilder drawerItemFactory = ((AppComponentImpl) mainApplicationComponent).getEventBus();
    Preconditions.checkNotNull(drawerItemFactory, "Cannot return null from a non-@Nullable component method");
    instance.drawerItemFactory = drawerItemFactory;
    MediaUriResolver resourceRetriever = ((AppComponentImpl) mainApplicationComponent).getStorage();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    ActivityRestarter cmsChangesHandler = ((AppComponentImpl) mainApplicationComponent).getTracker();
    Preconditions.checkNotNull(cmsChangesHandler, "Cannot return null from a non-@Nullable component method");
    instance.cmsChangesHandler = cmsChangesHandler;
    PermissionDialogFactory permissionFactory = ((AppComponentImpl) mainApplicationComponent).getLogger();
    Preconditions.checkNotNull(permissionFactory, "Cannot return null from a non-@Nullable component method");
    instance.permissionFactory = permissionFactory;
    ActionBinding actionBarFactory = ((AppComponentImpl) mainApplicationComponent).getActionBinding();
    Preconditions.checkNotNull(actionBarFactory, "Cannot return null from a non-@Nullable component method");
    instance.actionBarFactory = actionBarFactory;
    MainApplication mainApplication = ((AppComponentImpl) mainApplicationComponent).getApplication();
    Preconditions.checkNotNull(mainApplication, "Cannot return null from a non-@Nullable component method");
    instance.mainApplication = mainApplication;
    Restartable cmsCommunicator = ((AppComponentImpl) mainApplicationComponent).getSession();
    Preconditions.checkNotNull(cmsCommunicator, "Cannot return null from a non-@Nullable component method");
    instance.cmsCommunicator = cmsCommunicator;
    CohortHandler cohortsHandler = ((AppComponentImpl) mainApplicationComponent).getSessionStore();
    Preconditions.checkNotNull(cohortsHandler, "Cannot return null from a non-@Nullable component method");
    instance.cohortsHandler = cohortsHandler;
    MediaViewFactory mediaDetector = ((AppComponentImpl) mainApplicationComponent).getRetrofit();
    Preconditions.checkNotNull(mediaDetector, "Cannot return null from a non-@Nullable component method");
    instance.mediaDetector = mediaDetector;
    EventTracker analytics = ((AppComponentImpl) mainApplicationComponent).getDatabase();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    instance.analytics = analytics;
    RxBus rxBus = ((AppComponentImpl) mainApplicationComponent).getCache();
    Preconditions.checkNotNull(rxBus, "Cannot return null from a non-@Nullable component method");
    instance.rxBus = rxBus;
    Gson gson = ((AppComponentImpl) mainApplicationComponent).getClock();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
    instance.gson = gson;
    return instance;
  }

  /**
   * Collects the three inputs; each setter rejects null immediately, setters may be called in any
   * order, and calling one twice keeps the last value.
   */
  public static final class Builder {
    public ActivityHolder actionBarUIManagerModule;

    public AppComponent mainApplicationComponent;

    public NetworkIssuesModule networkModule;

    private Builder() {
    }

    public PriceBookCategoryActivityComponent build() {
      // All three inputs are checked, in this order, before the component is constructed, so a
      // setter that was never called is reported here rather than during injection.
      Preconditions.checkBuilderRequirement(networkModule, NetworkIssuesModule.class);
      Preconditions.checkBuilderRequirement(actionBarUIManagerModule, ActivityHolder.class);
      Preconditions.checkBuilderRequirement(mainApplicationComponent, AppComponent.class);
      return new DaggerPriceBookCategoryActivityComponent(networkModule, actionBarUIManagerModule, mainApplicationComponent);
    }

    /**
     * Null throws NullPointerException at the call site instead of deferring the failure to
     * build(); returning this allows chained setter calls.
     */
    public Builder actionBarUIManagerModule(ActivityHolder actionBarUIManagerModule) {
      if (actionBarUIManagerModule == null) {
        throw new NullPointerException();
      }
      this.actionBarUIManagerModule = actionBarUIManagerModule;
      return this;
    }

    public Builder mainApplicationComponent(AppComponent mainApplicationComponent) {
      if (mainApplicationComponent == null) {
        throw new NullPointerException();
      }
      this.mainApplicationComponent = mainApplicationComponent;
      return this;
    }

    public Builder networkModule(NetworkIssuesModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException();
      }
      this.networkModule = networkModule;
      return this;
    }
  }
}
