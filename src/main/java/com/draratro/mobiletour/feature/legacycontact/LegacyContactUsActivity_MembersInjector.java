/*
 * Performs Dagger field injection for LegacyContactUsActivity. It holds one Provider for each
 * injected member, nineteen in all, passed in through the constructor or the equal static create
 * factory. injectMembers asks each provider for a value and assigns it to the activity. Sixteen
 * members are set directly, and the last three go through static helpers that can also set one
 * member alone. The activity reads these members in onCreate and its callbacks, so injection must
 * run before they are used.
 */
package com.draratro.mobiletour.feature.legacycontact;

import app.screen.ClickActionFactory;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.util.MediaUriResolver;
import app.remoteconfig.listener.ActivityRestarter;
import app.screen.ActionBinding;
import app.drawer.items.DrawerItemsBuilder;
import app.drawer.items.ActiveFeatureMatcher;
import app.tour.client.CohortHandler;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.ui.actionbar.ActionBarController;
import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements MembersInjector, so the component fills an existing activity's fields instead of
 * constructing the activity.
 */
public final class LegacyContactUsActivity_MembersInjector implements MembersInjector<LegacyContactUsActivity> {
  /**
   * The sixteen providers from here to gsonProvider serve members that the activity reads but that
   * are not declared in LegacyContactUsActivity itself.
   */
  public final Provider<ActiveFeatureMatcher> activityFeatureTrackerProvider;

  public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public final Provider<ClickActionFactory> clickActionFactoryProvider;

  public final Provider<ActionBarController> actionBarUIManagerProvider;

  public final Provider<DrawerItemsBuilder> drawerItemFactoryProvider;

  public final Provider<MediaUriResolver> resourceRetrieverProvider;

  /**
   * The activity calls handleFailure and clearFailure on the value this supplies, from its
   * form-loading callback.
   */
  public final Provider<ActivityRestarter> cmsChangesHandlerProvider;

  public final Provider<PermissionDialogFactory> permissionFactoryProvider;

  public final Provider<ActionBinding> actionBarFactoryProvider;

  public final Provider<MainApplication> mainApplicationProvider;

  /**
   * The activity casts the supplied value to ConfigRepository before every call, so the bound
   * object must be one or those calls throw ClassCastException.
   */
  public final Provider<Restartable> cmsCommunicatorProvider;

  public final Provider<CohortHandler> cohortsHandlerProvider;

  public final Provider<MediaViewFactory> mediaDetectorProvider;

  public final Provider<EventTracker> analyticsProvider;

  public final Provider<RxBus> rxBusProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * These three serve the members declared in LegacyContactUsActivity, which injectMembers sets
   * through the static helpers below.
   */
  public final Provider<LegacyServerValidationHandler> serverValidationHandlerProvider;

  public final Provider<LegacyJsonGenerateInputFieldFactory> fieldFactoryProvider;

  public final Provider<ActionDispatcher> userProfileProvider;

  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile rather than wiring a member to the wrong object.
   */
  public LegacyContactUsActivity_MembersInjector(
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
      Provider<Gson> gsonProvider,
      Provider<LegacyServerValidationHandler> serverValidationHandlerProvider,
      Provider<LegacyJsonGenerateInputFieldFactory> fieldFactoryProvider,
      Provider<ActionDispatcher> userProfileProvider) {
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
    this.serverValidationHandlerProvider = serverValidationHandlerProvider;
    this.fieldFactoryProvider = fieldFactoryProvider;
    this.userProfileProvider = userProfileProvider;
  }

  /**
   * Static factory equal to the constructor, taking the same parameters in the same order.
   */
  public static MembersInjector<LegacyContactUsActivity> create(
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
      Provider<Gson> gsonProvider,
      Provider<LegacyServerValidationHandler> serverValidationHandlerProvider,
      Provider<LegacyJsonGenerateInputFieldFactory> fieldFactoryProvider,
      Provider<ActionDispatcher> userProfileProvider) {
    return new LegacyContactUsActivity_MembersInjector(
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
        gsonProvider,
        serverValidationHandlerProvider,
        fieldFactoryProvider,
        userProfileProvider);
  }

  /**
   * Calls get() on each provider at injection time; whether that returns a shared or a new
   * instance depends on how the type is bound in the component.
   */
  @Override
  public void injectMembers(LegacyContactUsActivity instance) {
    instance.activityFeatureTracker = activityFeatureTrackerProvider.get();
    instance.networkIssuesHandler = networkIssuesHandlerProvider.get();
    instance.clickActionFactory = clickActionFactoryProvider.get();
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
    instance.gson = gsonProvider.get();
    // Goes through the static helpers so that these members, which belong to the activity itself,
    // are assigned in one place that can also be called alone.
    injectServerValidationHandler(instance, serverValidationHandlerProvider.get());
    injectFieldFactory(instance, fieldFactoryProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  /**
   * Assigns only serverValidationHandler, which doValidation uses whenever a field asks for a
   * server check.
   */
  public static void injectServerValidationHandler(LegacyContactUsActivity instance,
      LegacyServerValidationHandler serverValidationHandler) {
    instance.serverValidationHandler = serverValidationHandler;
  }

  /**
   * Assigns only fieldFactory, which buildUi needs before it creates any input views.
   */
  public static void injectFieldFactory(LegacyContactUsActivity instance,
      LegacyJsonGenerateInputFieldFactory fieldFactory) {
    instance.fieldFactory = fieldFactory;
  }

  /**
   * Assigns only userProfile, which handles skipping, sending, saving and restoring the form's
   * values.
   */
  public static void injectUserProfile(LegacyContactUsActivity instance,
      ActionDispatcher userProfile) {
    instance.userProfile = userProfile;
  }
}
