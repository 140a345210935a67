/*
 * Supplies a ClickActionNotifier by fetching five dependencies from providers and constructing it
 * directly with the BeaconModule's context, without a module factory method. Here clockProvider
 * yields the Gson instance, trackerProvider the NotificationStyler, channelProvider the
 * NotificationPoster and cooldownProvider the ClickActionFactory, so match fields by type when
 * rewiring.
 */
package app.di.factory;

import app.beacon.ClickActionNotifier;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.screen.ClickActionFactory;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class BeaconFactoryWrapper implements Factory<ClickActionNotifier> {
  public final BeaconModule module;

  public final Provider<NotificationStyler> trackerProvider;

  public final Provider<Gson> clockProvider;

  public final Provider<MainApplication> applicationProvider;

  public final Provider<NotificationPoster> channelProvider;

  public final Provider<ClickActionFactory> cooldownProvider;

  public BeaconFactoryWrapper(
      BeaconModule module,
      Provider<NotificationStyler> trackerProvider,
      Provider<Gson> clockProvider,
      Provider<MainApplication> applicationProvider,
      Provider<NotificationPoster> channelProvider,
      Provider<ClickActionFactory> cooldownProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.clockProvider = clockProvider;
    this.applicationProvider = applicationProvider;
    this.channelProvider = channelProvider;
    this.cooldownProvider = cooldownProvider;
  }

  @Override
  public ClickActionNotifier get() {
    // Providers are queried in field order, but the Gson value goes last in the constructor call,
    // after the ClickActionFactory; keep both orders in mind when adding a parameter.
    NotificationStyler styler = trackerProvider.get();
    Gson clock = clockProvider.get();
    MainApplication application = applicationProvider.get();
    NotificationPoster poster = channelProvider.get();
    ClickActionFactory actionFactory = cooldownProvider.get();
    ClickActionNotifier notifier =
        new ClickActionNotifier(module.context, styler, application, poster, actionFactory, clock);
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
    return notifier;
  }
}
