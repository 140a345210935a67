/*
 * Injects the sixteen fields of a PriceBookProductCategoryActivity from one Provider per field.
 * The Providers arrive through create() or the public constructor, both taking the same argument
 * order. injectMembers then calls each provider's get() once per injection and writes the result
 * into the matching activity field. Whether a field receives a shared object or a new one depends
 * entirely on the provider supplied. The fields are the same ones that
 * DaggerPriceBookCategoryActivityComponent assigns directly, so adding an activity field means
 * changing both places.
 */
package com.draratro.mobiletour.feature.pricebook.productCategory;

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
import app.tour.client.CohortHandler;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers and no cached values, so one injector can inject many activities; each
 * injection asks every provider again.
 */
public final class PriceBookProductCategoryActivity_MembersInjector implements MembersInjector<PriceBookProductCategoryActivity> {
  /**
   * Field declarations are alphabetical-ish by name, but the constructor and injectMembers use a
   * different, shared order, so match fields by name, not position.
   */
  public final Provider<ActionBarController> actionBarUIManagerProvider;

  public final Provider<ActionBinding> actionBarFactoryProvider;

  public final Provider<EventTracker> analyticsProvider;

  public final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider;

  public final Provider<ClickActionFactory> clickActionFactoryProvider;

  public final Provider<CohortHandler> cohortsHandlerProvider;

  public final Provider<ActivityRestarter> cmsChangesHandlerProvider;

  public final Provider<Restartable> cmsCommunicatorProvider;

  public final Provider<DrawerItemsBuilder> drawerItemFactoryProvider;

  public final Provider<MediaViewFactory> mediaDetectorProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<MainApplication> mainApplicationProvider;

  public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public final Provider<PermissionDialogFactory> permissionFactoryProvider;

  public final Provider<MediaUriResolver> resourceRetrieverProvider;

  public final Provider<RxBus> rxBusProvider;

  /**
   * Every parameter has a distinct Provider type argument, so passing two providers in swapped
   * positions is rejected at compile time rather than silently wiring the wrong dependency.
   */
  public PriceBookProductCategoryActivity_MembersInjector(Provider<ActiveFeatureMatcher> activityFeatureTrackerProviderParam, Provider<NetworkIssuesHandler> networkIssuesHandlerProviderParam, Provider<ClickActionFactory> clickActionFactoryProviderParam, Provider<ActionBarController> actionBarUIManagerProviderParam, Provider<DrawerItemsBuilder> drawerItemFactoryProviderParam, Provider<MediaUriResolver> resourceRetrieverProviderParam, Provider<ActivityRestarter> cmsChangesHandlerProviderParam, Provider<PermissionDialogFactory> permissionFactoryProviderParam, Provider<ActionBinding> actionBarFactoryProviderParam, Provider<MainApplication> mainApplicationProviderParam, Provider<Restartable> cmsCommunicatorProviderParam, Provider<CohortHandler> cohortsHandlerProviderParam, Provider<MediaViewFactory> mediaDetectorProviderParam, Provider<EventTracker> analyticsProviderParam, Provider<RxBus> rxBusProviderParam, Provider<Gson> gsonProviderParam) {
    this.activityFeatureTrackerProvider = activityFeatureTrackerProviderParam;
    this.networkIssuesHandlerProvider = networkIssuesHandlerProviderParam;
    this.clickActionFactoryProvider = clickActionFactoryProviderParam;
    this.actionBarUIManagerProvider = actionBarUIManagerProviderParam;
    this.drawerItemFactoryProvider = drawerItemFactoryProviderParam;
    this.resourceRetrieverProvider = resourceRetrieverProviderParam;
    this.cmsChangesHandlerProvider = cmsChangesHandlerProviderParam;
    this.permissionFactoryProvider = permissionFactoryProviderParam;
    this.actionBarFactoryProvider = actionBarFactoryProviderParam;
    this.mainApplicationProvider = mainApplicationProviderParam;
    this.cmsCommunicatorProvider = cmsCommunicatorProviderParam;
    this.cohortsHandlerProvider = cohortsHandlerProviderParam;
    this.mediaDetectorProvider = mediaDetectorProviderParam;
    this.analyticsProvider = analyticsProviderParam;
    this.rxBusProvider = rxBusProviderParam;
    this.gsonProvider = gsonProviderParam;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor, in the same order; it
   * exists so callers can obtain the injector through the MembersInjector interface type.
   */
  public static MembersInjector<PriceBookProductCategoryActivity> create(Provider<ActiveFeatureMatcher> activityFeatureTrackerProviderParam, Provider<NetworkIssuesHandler> networkIssuesHandlerProviderParam, Provider<ClickActionFactory> clickActionFactoryProviderParam, Provider<ActionBarController> actionBarUIManagerProviderParam, Provider<DrawerItemsBuilder> drawerItemFactoryProviderParam, Provider<MediaUriResolver> resourceRetrieverProviderParam, Provider<ActivityRestarter> cmsChangesHandlerProviderParam, Provider<PermissionDialogFactory> permissionFactoryProviderParam, Provider<ActionBinding> actionBarFactoryProviderParam, Provider<MainApplication> mainApplicationProviderParam, Provider<Restartable> cmsCommunicatorProviderParam, Provider<CohortHandler> cohortsHandlerProviderParam, Provider<MediaViewFactory> mediaDetectorProviderParam, Provider<EventTracker> analyticsProviderParam, Provider<RxBus> rxBusProviderParam, Provider<Gson> gsonProviderParam) {
    return new PriceBookProductCategoryActivity_MembersInjector(activityFeatureTrackerProviderParam, networkIssuesHandlerProviderParam, clickActionFactoryProviderParam, actionBarUIManagerProviderParam, drawerItemFactoryProviderParam, resourceRetrieverProviderParam, cmsChangesHandlerProviderParam, permissionFactoryProviderParam, actionBarFactoryProviderParam, mainApplicationProviderParam, cmsCommunicatorProviderParam, cohortsHandlerProviderParam, mediaDetectorProviderParam, analyticsProviderParam, rxBusProviderParam, gsonProviderParam);
  }

  /**
   * Assigns in the constructor's parameter order; no value is null-checked, so a provider
   * returning null leaves that field null, and a null instance throws NullPointerException at the
   * first assignment before any provider is called.
   */
  public void injectMembers(PriceBookProductCategoryActivity instance) {
    instance.activityFeatureTracker = this.activityFeatureTrackerProvider.get();
    // With a caching provider, such as the DoubleCheck one the component uses, every injected
    // activity gets the same handler; with a plain provider, each gets its own.
    instance.networkIssuesHandler = this.networkIssuesHandlerProvider.get();
    instance.clickActionFactory = this.clickActionFactoryProvider.get();
    // Whether this is a fresh ActionBarController per activity, as in the component's direct
    // injection, depends on the provider passed in, not on this class.
    instance.actionBarUIManager = this.actionBarUIManagerProvider.get();
    instance.drawerItemFactory = this.drawerItemFactoryProvider.get();
    instance.resourceRetriever = this.resourceRetrieverProvider.get();
    instance.cmsChangesHandler = this.cmsChangesHandlerProvider.get();
    instance.permissionFactory = this.permissionFactoryProvider.get();
    instance.actionBarFactory = this.actionBarFactoryProvider.get();
    instance.mainApplication = this.mainApplicationProvider.get();
    instance.cmsCommunicator = this.cmsCommunicatorProvider.get();
    instance.cohortsHandler = this.cohortsHandlerProvider.get();
    instance.mediaDetector = this.mediaDetectorProvider.get();
    instance.analytics = this.analyticsProvider.get();
    instance.rxBus = this.rxBusProvider.get();
    // Last assignment; a provider throwing partway through leaves the earlier fields already set
    // on the activity.
    instance.gson = this.gsonProvider.get();
  }
}
