/*
 * Wires a PriceBookSearchActivity with its activity-scoped dependencies. The Builder collects a
 * NetworkIssuesModule, an ActivityHolder and an app-level AppComponent, and build() requires all
 * three. The constructor stores the app component and holder, then initialize creates the one
 * memoized network-issues provider this component keeps. Each inject call fills sixteen activity
 * fields: fourteen from the app component's getters, one from the memoized provider and one from a
 * freshly built ActionBarController.
 */
package com.draratro.mobiletour.feature.pricebook.search;

import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.ui.actionbar.ActionBarController;
import app.analytics3.RxBus;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;

public final class DaggerPriceBookSearchActivityComponent implements PriceBookSearchActivityComponent {
   /**
    * Created once in initialize and wrapped by DoubleCheck.provider, so every injection in this component reads
    * from the same provider.
    */
   public Provider<NetworkIssuesHandler> providesSlowOrNoNetworkMessageProvider;
   /**
    * App-level component, stored as given by the Builder. injectPriceBookSearchActivity casts it
    * to AppComponentImpl before each getter call, so an AppComponent of another class fails with
    * ClassCastException at injection time, not at build time.
    */
   public final AppComponent mainApplicationComponent;
   /**
    * The holder is kept rather than its activity, and its activity field is read on every
    * injection, so the ActionBarController gets whatever activity the holder has at that moment.
    */
   public final ActivityHolder actionBarUIManagerModule;

   /**
    * Starting point for creating the component; build() on the returned Builder needs all three
    * inputs set.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Only networkModule is used here. DoubleCheck.provider memoizes the
    * NetworkIssuesHandlerFactory result, so the handler is created on the first get() and reused
    * for every later injection by this component instance. The other two arguments are already
    * stored by the constructor.
    */
   private void initialize(final NetworkIssuesModule networkModule, final ActivityHolder actionBarUIManagerModule, final AppComponent mainApplicationComponent) {
      this.providesSlowOrNoNetworkMessageProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkModule));
   }

   private PriceBookSearchActivity injectPriceBookSearchActivity(final PriceBookSearchActivity priceBookSearchActivity) {
      priceBookSearchActivity.activityFeatureTracker = (ActiveFeatureMatcher)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getMediaState(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.networkIssuesHandler = this.providesSlowOrNoNetworkMessageProvider.get();
      priceBookSearchActivity.clickActionFactory = (ClickActionFactory)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getSettings(), "Cannot return null from a non-@Nullable component method");
      // Built from the stored ActivityHolder through a new ActionBarController each time, not through a provider.
      priceBookSearchActivity.actionBarUIManager = new ActionBarController(this.actionBarUIManagerModule.activity);
      priceBookSearchActivity.drawerItemFactory = (DrawerItemsBuilder)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getEventBus(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.resourceRetriever = (MediaUriResolver)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getStorage(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.cmsChangesHandler = (ActivityRestarter)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getTracker(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.permissionFactory = (PermissionDialogFactory)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getLogger(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.actionBarFactory = (ActionBinding)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getActionBinding(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.mainApplication = (MainApplication)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getApplication(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.cmsCommunicator = (Restartable)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getSession(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.cohortsHandler = (CohortHandler)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getSessionStore(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.mediaDetector = (MediaViewFactory)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getRetrofit(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.analytics = (EventTracker)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getDatabase(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.rxBus = (RxBus)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getCache(), "Cannot return null from a non-@Nullable component method");
      priceBookSearchActivity.gson = (Gson)Preconditions.checkNotNull(((AppComponentImpl)this.mainApplicationComponent).getClock(), "Cannot return null from a non-@Nullable component method");
      return priceBookSearchActivity;
   }

   /**
    * Fills the activity's fields in place; the private helper's return value is dropped, and
    * callers keep their own reference.
    */
   @Override
   public void inject(final PriceBookSearchActivity activity) {
      this.injectPriceBookSearchActivity(activity);
   }

   /**
    * Private, so instances come only from Builder.build, whose setters have already rejected
    * nulls. The fields are assigned before initialize runs, although initialize reads only its
    * parameters.
    */
   private DaggerPriceBookSearchActivityComponent(final NetworkIssuesModule networkModule, final ActivityHolder actionBarUIManagerModule, final AppComponent mainApplicationComponent) {
      this.mainApplicationComponent = mainApplicationComponent;
      this.actionBarUIManagerModule = actionBarUIManagerModule;
      this.initialize(networkModule, actionBarUIManagerModule, mainApplicationComponent);
   }

   /**
    * Each setter rejects null at once with NullPointerException and returns the builder for
    * chaining. Setting the same input twice keeps the last value.
    */
   public static final class Builder {
      public ActivityHolder actionBarUIManagerModule;
      public AppComponent mainApplicationComponent;
      public NetworkIssuesModule networkModule;

      public Builder actionBarUIManagerModule(final ActivityHolder actionBarUIManagerModule) {
         if (actionBarUIManagerModule == null) {
            throw new NullPointerException();
         } else {
            this.actionBarUIManagerModule = actionBarUIManagerModule;
            return this;
         }
      }

      /**
       * Because the setters never accept null, these checks catch only inputs that were never set.
       * Each call creates a new component with its own DoubleCheck provider, so handlers are
       * memoized per built component, not across components.
       */
      public PriceBookSearchActivityComponent build() {
         Preconditions.checkBuilderRequirement(this.networkModule, NetworkIssuesModule.class);
         Preconditions.checkBuilderRequirement(this.actionBarUIManagerModule, ActivityHolder.class);
         Preconditions.checkBuilderRequirement(this.mainApplicationComponent, AppComponent.class);
         return new DaggerPriceBookSearchActivityComponent(this.networkModule, this.actionBarUIManagerModule, this.mainApplicationComponent);
      }

      public Builder mainApplicationComponent(final AppComponent mainApplicationComponent) {
         if (mainApplicationComponent == null) {
            throw new NullPointerException();
         } else {
            this.mainApplicationComponent = mainApplicationComponent;
            return this;
         }
      }

      public Builder networkModule(final NetworkIssuesModule networkModule) {
         if (networkModule == null) {
            throw new NullPointerException();
         } else {
            this.networkModule = networkModule;
            return this;
         }
      }

      /**
       * Private; builder() is the only way to obtain a Builder.
       */
      private Builder() {
      }
   }
}
