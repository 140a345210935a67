/*
 * Sets the sixteen injectable fields of a PriceBookSearchActivity from sixteen providers, one per
 * field. create, or the constructor, takes the providers in one fixed parameter order and stores
 * them. injectMembers then calls get() on each provider in that same order and writes the result
 * into the matching activity field. Nothing is cached here, so whether repeated injections share a
 * value depends entirely on the providers supplied.
 */
package com.draratro.mobiletour.feature.pricebook.search;

import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.analytics3.RxBus;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.ui.actionbar.ActionBarController;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class PriceBookSearchActivity_MembersInjector implements MembersInjector<PriceBookSearchActivity> {
   /**
    * Each provider is final and set once by the constructor. Declaration order here differs from
    * the constructor parameter order, which is the order that create and injectMembers follow.
    */
   public final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider;
   public final Provider<ActionBinding> actionBarFactoryProvider;
   /**
    * get() runs on every injectMembers call, so a provider that builds a new ActionBarController
    * each time gives each injected activity its own controller.
    */
   public final Provider<ActionBarController> actionBarUIManagerProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ActivityRestarter> cmsChangesHandlerProvider;
   public final Provider<Restartable> cmsCommunicatorProvider;
   public final Provider<CohortHandler> cohortsHandlerProvider;
   public final Provider<ClickActionFactory> clickActionFactoryProvider;
   public final Provider<DrawerItemsBuilder> drawerItemFactoryProvider;
   public final Provider<EventTracker> analyticsProvider;
   public final Provider<MainApplication> mainApplicationProvider;
   public final Provider<MediaViewFactory> mediaDetectorProvider;
   /**
    * A memoizing provider passed here makes repeated injections share one handler; a plain
    * provider may hand each activity a new one.
    */
   public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;
   public final Provider<PermissionDialogFactory> permissionFactoryProvider;
   public final Provider<RxBus> rxBusProvider;
   public final Provider<MediaUriResolver> resourceRetrieverProvider;

   /**
    * Stores the providers without a null check; a null provider shows up only as a
    * NullPointerException when injectMembers calls get() on it.
    */
   public PriceBookSearchActivity_MembersInjector(final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider, final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider, final Provider<ClickActionFactory> clickActionFactoryProvider, final Provider<ActionBarController> actionBarUIManagerProvider, final Provider<DrawerItemsBuilder> drawerItemFactoryProvider, final Provider<MediaUriResolver> resourceRetrieverProvider, final Provider<ActivityRestarter> cmsChangesHandlerProvider, final Provider<PermissionDialogFactory> permissionFactoryProvider, final Provider<ActionBinding> actionBarFactoryProvider, final Provider<MainApplication> mainApplicationProvider, final Provider<Restartable> cmsCommunicatorProvider, final Provider<CohortHandler> cohortsHandlerProvider, final Provider<MediaViewFactory> mediaDetectorProvider, final Provider<EventTracker> analyticsProvider, final Provider<RxBus> rxBusProvider, final Provider<Gson> gsonProvider) {
      this.activityFeatureTrackerProvider = activityFeatureTrackerProvider;
      this.networkIssuesHandlerProvider = networkIssuesHandlerProvider;
      this.clickActionFactoryProvider = clickActionFactoryProvider;
      this.actionBarUIManagerProvider = actionBarUIManagerProvider;
      this.drawerItemFactoryProvider = drawerItemFactoryProvider;
      this.resourceRetrieverProvider = resourceRetrieverProvider;
      this.cmsChangesHandlerProvider = cmsChangesHandlerProvider;
      this.permissionFactoryProvider = permissionFactoryProvider;
      this.actionBarFactoryProvider = actionBarFactoryProvider;
      this.mainApplicationProvider = mainApplicationProvider;
      this.cmsCommunicatorProvider = cmsCommunicatorProvider;
      this.cohortsHandlerProvider = cohortsHandlerProvider;
      this.mediaDetectorProvider = mediaDetectorProvider;
      this.analyticsProvider = analyticsProvider;
      this.rxBusProvider = rxBusProvider;
      this.gsonProvider = gsonProvider;
   }

   /**
    * Static factory with the same sixteen parameters in the same order, passed straight to the
    * constructor. Adding an injected field means changing this list, the constructor and
    * injectMembers together.
    */
   public static MembersInjector<PriceBookSearchActivity> create(final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider, final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider, final Provider<ClickActionFactory> clickActionFactoryProvider, final Provider<ActionBarController> actionBarUIManagerProvider, final Provider<DrawerItemsBuilder> drawerItemFactoryProvider, final Provider<MediaUriResolver> resourceRetrieverProvider, final Provider<ActivityRestarter> cmsChangesHandlerProvider, final Provider<PermissionDialogFactory> permissionFactoryProvider, final Provider<ActionBinding> actionBarFactoryProvider, final Provider<MainApplication> mainApplicationProvider, final Provider<Restartable> cmsCommunicatorProvider, final Provider<CohortHandler> cohortsHandlerProvider, final Provider<MediaViewFactory> mediaDetectorProvider, final Provider<EventTracker> analyticsProvider, final Provider<RxBus> rxBusProvider, final Provider<Gson> gsonProvider) {
      return new PriceBookSearchActivity_MembersInjector(activityFeatureTrackerProvider, networkIssuesHandlerProvider, clickActionFactoryProvider, actionBarUIManagerProvider, drawerItemFactoryProvider, resourceRetrieverProvider, cmsChangesHandlerProvider, permissionFactoryProvider, actionBarFactoryProvider, mainApplicationProvider, cmsCommunicatorProvider, cohortsHandlerProvider, mediaDetectorProvider, analyticsProvider, rxBusProvider, gsonProvider);
   }

   /**
    * Makes one get() per provider per call, in constructor-parameter order. Results are assigned
    * without null checks, so a provider returning null leaves that field null. Calling this twice
    * on one activity overwrites every field with fresh get() results.
    */
   public void injectMembers(final PriceBookSearchActivity priceBookSearchActivity) {
      priceBookSearchActivity.activityFeatureTracker = this.activityFeatureTrackerProvider.get();
      priceBookSearchActivity.networkIssuesHandler = this.networkIssuesHandlerProvider.get();
      priceBookSearchActivity.clickActionFactory = this.clickActionFactoryProvider.get();
      priceBookSearchActivity.actionBarUIManager = this.actionBarUIManagerProvider.get();
      priceBookSearchActivity.drawerItemFactory = this.drawerItemFactoryProvider.get();
      priceBookSearchActivity.resourceRetriever = this.resourceRetrieverProvider.get();
      priceBookSearchActivity.cmsChangesHandler = this.cmsChangesHandlerProvider.get();
      priceBookSearchActivity.permissionFactory = this.permissionFactoryProvider.get();
      priceBookSearchActivity.actionBarFactory = this.actionBarFactoryProvider.get();
      priceBookSearchActivity.mainApplication = this.mainApplicationProvider.get();
      priceBookSearchActivity.cmsCommunicator = this.cmsCommunicatorProvider.get();
      priceBookSearchActivity.cohortsHandler = this.cohortsHandlerProvider.get();
      priceBookSearchActivity.mediaDetector = this.mediaDetectorProvider.get();
      priceBookSearchActivity.analytics = this.analyticsProvider.get();
      priceBookSearchActivity.rxBus = this.rxBusProvider.get();
      priceBookSearchActivity.gson = this.gsonProvider.get();
   }
}
