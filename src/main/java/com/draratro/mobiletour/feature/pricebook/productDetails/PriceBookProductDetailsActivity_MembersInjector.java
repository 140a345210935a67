/*
 * Copies sixteen dependencies into a PriceBookProductDetailsActivity from providers supplied at
 * creation. The static create method and the public constructor both take the providers in one
 * fixed order and store each in a matching field. injectMembers later asks each provider for a
 * value and writes it to the activity field of the same name. It fills the same fields that
 * DaggerPriceBookProductDetailsActivityComponent's inject sets, but with no null checks and no
 * scoping of its own: whether values are shared or new per call depends entirely on the providers
 * passed in.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.tour.client.CohortHandler;
import app.ui.actionbar.ActionBarController;
import app.util.MediaUriResolver;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one instance can inject any number of activities.
 */
public final class PriceBookProductDetailsActivity_MembersInjector
        implements MembersInjector<PriceBookProductDetailsActivity> {
  /**
   * Field order matches the constructor's parameter order and the assignment order in
   * injectMembers; keep all three in step when adding a dependency.
   */
  public final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider;
  public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;
  public final Provider<ClickActionFactory> clickActionFactoryProvider;
  public final Provider<ActionBarController> actionBarUIManagerProvider;
  public final Provider<DrawerItemsBuilder> drawerItemFactoryProvider;
  public final Provider<MediaUriResolver> resourceRetrieverProvider;
  public final Provider<ActivityRestarter> cmsChangesHandlerProvider;
  public final Provider<PermissionDialogFactory> permissionFactoryProvider;
  public final Provider<ActionBinding> actionBarFactoryProvider;
  public final Provider<MainApplication> mainApplicationProvider;
  public final Provider<Restartable> cmsCommunicatorProvider;
  public final Provider<CohortHandler> cohortsHandlerProvider;
  public final Provider<MediaViewFactory> mediaDetectorProvider;
  public final Provider<EventTracker> analyticsProvider;
  public final Provider<RxBus> rxBusProvider;
  public final Provider<Gson> gsonProvider;

  /**
   * Providers are stored as given; a null provider is not rejected here and surfaces only as a
   * NullPointerException when injectMembers calls get on it.
   */
  public PriceBookProductDetailsActivity_MembersInjector(
          Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider,
          Provider<NetworkIssuesHandler> networkIssuesHandlerProvider,
          Provider<ClickActionFactory> clickActionFactoryProvider,
          Provider<ActionBarController> actionBarUIManagerProvider,
          Provider<DrawerItemsBuilder> drawerItemFactoryProvider,
          Provider<MediaUriResolver> resourceRetrieverProvider,
          Provider<ActivityRestarter> cmsChangesHandlerProvider,
          Provider<PermissionDialogFactory> permissionFactoryProvider,
          Provider<ActionBinding> actionBarFactoryProvider,
          Provider<MainApplication> mainApplicationProvider,
          Provider<Restartable> cmsCommunicatorProvider,
          Provider<CohortHandler> cohortsHandlerProvider,
          Provider<MediaViewFactory> mediaDetectorProvider,
          Provider<EventTracker> analyticsProvider,
          Provider<RxBus> rxBusProvider,
          Provider<Gson> gsonProvider) {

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
   * Equivalent to calling the constructor; every parameter has a distinct generic type, so two
   * arguments passed in swapped positions fail to compile rather than injecting the wrong object.
   */
  public static MembersInjector<PriceBookProductDetailsActivity> create(
          Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider,
          Provider<NetworkIssuesHandler> networkIssuesHandlerProvider,
          Provider<ClickActionFactory> clickActionFactoryProvider,
          Provider<ActionBarController> actionBarUIManagerProvider,
          Provider<DrawerItemsBuilder> drawerItemFactoryProvider,
          Provider<MediaUriResolver> resourceRetrieverProvider,
          Provider<ActivityRestarter> cmsChangesHandlerProvider,
          Provider<PermissionDialogFactory> permissionFactoryProvider,
          Provider<ActionBinding> actionBarFactoryProvider,
          Provider<MainApplication> mainApplicationProvider,
          Provider<Restartable> cmsCommunicatorProvider,
          Provider<CohortHandler> cohortsHandlerProvider,
          Provider<MediaViewFactory> mediaDetectorProvider,
          Provider<EventTracker> analyticsProvider,
          Provider<RxBus> rxBusProvider,
          Provider<Gson> gsonProvider) {
    return new PriceBookProductDetailsActivity_MembersInjector(
            activityFeatureTrackerProvider,
            networkIssuesHandlerProvider,
            clickActionFactoryProvider,
            actionBarUIManagerProvider,
            drawerItemFactoryProvider,
            resourceRetrieverProvider,
            cmsChangesHandlerProvider,
            permissionFactoryProvider,
            actionBarFactoryProvider,
            mainApplicationProvider,
            cmsCommunicatorProvider,
            cohortsHandlerProvider,
            mediaDetectorProvider,
            analyticsProvider,
            rxBusProvider,
            gsonProvider);
  }

  /**
   * Calls get on each provider exactly once per injection, in field order, and assigns the result
   * without a null check, so a provider returning null leaves that activity field null; an
   * exception from one provider leaves earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(PriceBookProductDetailsActivity instance) {
    instance.activityFeatureTracker = activityFeatureTrackerProvider.get();
    instance.networkIssuesHandler = networkIssuesHandlerProvider.get();
    instance.clickActionFactory = clickActionFactoryProvider.get();
    // Unlike the component's inject, which always makes a new ActionBarController, this uses
    // whatever the provider returns, so sharing between activities depends on that provider.
    instance.actionBarUIManager = actionBarUIManagerProvider.get();
    instance.drawerItemFactory = drawerItemFactoryProvider.get();
    instance.resourceRetriever = resourceRetrieverProvider.get();
    instance.cmsChangesHandler = cmsChangesHandlerProvider.get();
    instance.permissionFactory = permissionFactoryProvider.get();
    instance.actionBarFactory = actionBarFactoryProvider.get();
    instance.mainApplication = mainApplicationProvider.get();
    instance.cmsCommunicator = cmsCommunicatorProvider.get();
    instance.cohortsHandler = cohortsHandlerProvider.get();
    instance.mediaDetector = mediaDetectorProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.rxBus = rxBusProvider.get();
    // Last of the sixteen assignments; nothing is returned, and the activity is changed in place.
    instance.gson = gsonProvider.get();
  }
}
