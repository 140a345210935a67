/*
 * Builds the objects that LegacyContactUsActivity needs. A Builder collects three modules and the
 * application component. build() passes them to a private constructor, which stores three of them
 * and creates the one memoized provider. inject() then fills the activity's fields, most of them
 * by asking the application component again for each value on every call. It finishes with the
 * server validation handler, field factory and user profile, set through the generated members
 * injector. exposeAnalytics and exposeJSONResourceReader hand two application-level objects to
 * callers outside the activity, and the memoized network handler is the only state created after
 * construction.
 */
package com.draratro.mobiletour.feature.legacycontact.dagger.module;

import app.ui.actionbar.ActionBarController;
import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponentImpl;
import app.camera.engine.AppComponent;
import app.analytics3.RxBus;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.activity.holder.ActivityHolder;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.sync.ActionDispatcher;
import app.config.AuthClient;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.util.JsonParser;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity;
import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity_MembersInjector;
import com.draratro.mobiletour.feature.legacycontact.LegacyJsonFieldBuilderModule;
import com.draratro.mobiletour.feature.legacycontact.LegacyJsonFieldBuilderModule_ProvideJsonGenerateInputFieldFactoryFactory;
import com.draratro.mobiletour.feature.legacycontact.LegacyJsonFieldBuilderModule_ProvideServerValidationHandlerFactory;
import com.draratro.mobiletour.feature.legacycontact.LegacyJsonGenerateInputFieldFactory;
import com.draratro.mobiletour.feature.legacycontact.LegacyServerValidationHandler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Activity-scoped component for the contact form. Most bindings are read from the application
 * component, which is cast to AppComponentImpl, so any other AppComponent implementation
 * fails with ClassCastException on first use.
 */
public final class DaggerLegacyContactActivityComponent implements LegacyContactActivityComponent {
  /**
   * Holds the activity that each injection wraps in a new ActionBarController; no other value is
   * read from this holder.
   */
  public final ActivityHolder actionBarUIManagerModule;

  /**
   * Passed as the module argument to the generated factory methods for the validation handler and
   * the field factory.
   */
  public final LegacyJsonFieldBuilderModule legacyJsonFieldBuilderModule;

  /**
   * Source of almost every binding; each accessor is called again on every use, so nothing read
   * from it is cached in this component.
   */
  public final AppComponent mainApplicationComponent;

  /**
   * Assigned only in initialize(); DoubleCheck makes every get() return the same
   * NetworkIssuesHandler for the life of this component, so all activities injected through one
   * component share it.
   */
  public Provider<NetworkIssuesHandler> providesSlowOrNoNetworkMessageProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that every
   * argument was set.
   */
  private DaggerLegacyContactActivityComponent(
      NetworkIssuesModule networkModule,
      ActivityHolder actionBarUIManagerModule,
      LegacyJsonFieldBuilderModule legacyJsonFieldBuilderModule,
      AppComponent mainApplicationComponent) {
    this.mainApplicationComponent = mainApplicationComponent;
    this.actionBarUIManagerModule = actionBarUIManagerModule;
    this.legacyJsonFieldBuilderModule = legacyJsonFieldBuilderModule;
    // Runs after the fields are assigned; networkModule is not kept in a field, so the memoized
    // provider created from it is the only thing this component keeps of that module.
    initialize(networkModule, actionBarUIManagerModule, legacyJsonFieldBuilderModule,
        mainApplicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new factory on each call from the module and the application component's
   * getStorage(); a null result makes checkNotNull throw with the given message instead of handing
   * null to the factory method.
   */
  private LegacyJsonGenerateInputFieldFactory getLegacyJsonGenerateInputFieldFactory() {
    return LegacyJsonFieldBuilderModule_ProvideJsonGenerateInputFieldFactoryFactory
        .provideJsonGenerateInputFieldFactory(
            legacyJsonFieldBuilderModule,
            (MediaUriResolver)
                Preconditions.checkNotNull(
                    ((AppComponentImpl) mainApplicationComponent).getStorage(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new handler on each call; the session comes from an accessor method, while the auth
   * client is read through the public authClientProvider field with get(), and both are
   * null-checked first.
   */
  private LegacyServerValidationHandler getLegacyServerValidationHandler() {
    return LegacyJsonFieldBuilderModule_ProvideServerValidationHandlerFactory
        .provideServerValidationHandler(
            legacyJsonFieldBuilderModule,
            (Restartable)
                Preconditions.checkNotNull(
                    ((AppComponentImpl) mainApplicationComponent).getSession(),
                    "Cannot return null from a non-@Nullable component method"),
            (AuthClient)
                Preconditions.checkNotNull(
                    ((AppComponentImpl) mainApplicationComponent).authClientProvider.get(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(
      final NetworkIssuesModule networkModule,
      final ActivityHolder actionBarUIManagerModule,
      final LegacyJsonFieldBuilderModule legacyJsonFieldBuilderModule,
      final AppComponent mainApplicationComponent) {
    // DoubleCheck.provider defers the factory to the first get() and runs it at most once, so
    // nothing is created here yet.
    this.providesSlowOrNoNetworkMessageProvider =
        DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkModule));
  }

  /**
   * Returns the same getDatabase() value that injection stores in the activity's analytics field,
   * fetched anew on each call.
   */
  @Override
  public EventTracker exposeAnalytics() {
    return (EventTracker)
        Preconditions.checkNotNull(
            ((AppComponentImpl) mainApplicationComponent).getDatabase(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public JsonParser exposeJSONResourceReader() {
    return (JsonParser)
        Preconditions.checkNotNull(
            ((AppComponentImpl) mainApplicationComponent).getPreferences(),
            "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Assigns the fields in a fixed order and returns the same instance; if any accessor returns
   * null, checkNotNull throws partway through and the fields assigned before it stay set.
   */
  private LegacyContactUsActivity injectLegacyContactUsActivity(
      LegacyContactUsActivity instance) {
    instance.activityFeatureTracker =
        (ActiveFeatureMatcher)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getMediaState(),
                "Cannot return null from a non-@Nullable component method");
    // The first injection through this component creates the handler; later injections reuse that
    // one object.
    instance.networkIssuesHandler = providesSlowOrNoNetworkMessageProvider.get();
    instance.clickActionFactory =
        (ClickActionFactory)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getSettings(),
                "Cannot return null from a non-@Nullable component method");
    // Not taken from the application component: each injection makes a new controller around the
    // holder's activity.
    instance.actionBarUIManager = new ActionBarController(actionBarUIManagerModule.activity);
    instance.drawerItemFactory =
        (DrawerItemsBuilder)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getEventBus(),
                "Cannot return null from a non-@Nullable component method");
    // Same getStorage() source that getLegacyJsonGenerateInputFieldFactory reads, but queried
    // separately here.
    instance.resourceRetriever =
        (MediaUriResolver)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getStorage(),
                "Cannot return null from a non-@Nullable component method");
    instance.cmsChangesHandler =
        (ActivityRestarter)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getTracker(),
                "Cannot return null from a non-@Nullable component method");
    instance.permissionFactory =
        (PermissionDialogFactory)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getLogger(),
                "Cannot return null from a non-@Nullable component method");
    instance.actionBarFactory =
        (ActionBinding)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getActionBinding(),
                "Cannot return null from a non-@Nullable component method");
    instance.mainApplication =
        (MainApplication)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getApplication(),
                "Cannot return null from a non-@Nullable component method");
    // getSession() is also what getLegacyServerValidationHandler passes on, so both receive the
    // same object only if the application component returns the same one on each call.
    instance.cmsCommunicator =
        (Restartable)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getSession(),
                "Cannot return null from a non-@Nullable component method");
    instance.cohortsHandler =
        (CohortHandler)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getSessionStore(),
                "Cannot return null from a non-@Nullable component method");
    instance.mediaDetector =
        (MediaViewFactory)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
    instance.analytics =
        (EventTracker)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getDatabase(),
                "Cannot return null from a non-@Nullable component method");
    instance.rxBus =
        (RxBus)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getCache(),
                "Cannot return null from a non-@Nullable component method");
    instance.gson =
        (Gson)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getClock(),
                "Cannot return null from a non-@Nullable component method");
    // These three are set through the generated members injector rather than by direct field
    // writes, and they run only after every plain field above has been assigned.
    LegacyContactUsActivity_MembersInjector.injectServerValidationHandler(
        instance, getLegacyServerValidationHandler());
    LegacyContactUsActivity_MembersInjector.injectFieldFactory(
        instance, getLegacyJsonGenerateInputFieldFactory());
    LegacyContactUsActivity_MembersInjector.injectUserProfile(
        instance,
        (ActionDispatcher)
            Preconditions.checkNotNull(
                ((AppComponentImpl) mainApplicationComponent).getNetworkSource(),
                "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Drops the returned instance; injection works only through its effect on the activity passed
   * in.
   */
  @Override
  public void inject(LegacyContactUsActivity activity) {
    injectLegacyContactUsActivity(activity);
  }

  /**
   * Every field starts null; setters may be called in any order and repeated, with the last value
   * kept.
   */
  public static final class Builder {
    public NetworkIssuesModule networkModule;

    public ActivityHolder actionBarUIManagerModule;

    public LegacyJsonFieldBuilderModule legacyJsonFieldBuilderModule;

    public AppComponent mainApplicationComponent;

    private Builder() {}

    public LegacyContactActivityComponent build() {
      // Each check fails when the matching value was never supplied, so build() cannot produce a
      // component with a missing module or application component.
      Preconditions.checkBuilderRequirement(networkModule, NetworkIssuesModule.class);
      Preconditions.checkBuilderRequirement(actionBarUIManagerModule, ActivityHolder.class);
      Preconditions.checkBuilderRequirement(legacyJsonFieldBuilderModule,
          LegacyJsonFieldBuilderModule.class);
      Preconditions.checkBuilderRequirement(mainApplicationComponent, AppComponent.class);
      return new DaggerLegacyContactActivityComponent(networkModule, actionBarUIManagerModule,
          legacyJsonFieldBuilderModule, mainApplicationComponent);
    }

    public Builder actionBarUIManagerModule(ActivityHolder actionBarUIManagerModule) {
      // Rejects null as soon as it is passed, rather than at build() time.
      if (actionBarUIManagerModule == null) {
        throw new NullPointerException();
      }
      this.actionBarUIManagerModule = actionBarUIManagerModule;
      return this;
    }

    public Builder legacyJsonFieldBuilderModule(
        LegacyJsonFieldBuilderModule legacyJsonFieldBuilderModule) {
      if (legacyJsonFieldBuilderModule == null) {
        throw new NullPointerException();
      }
      this.legacyJsonFieldBuilderModule = legacyJsonFieldBuilderModule;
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
