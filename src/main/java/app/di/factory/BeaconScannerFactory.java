/*
 * Supplies a BeaconNotifier by pulling an EventTracker, a Gson, a NotificationPoster and a
 * NotificationStyler from providers and passing them to BeaconModule.createBeaconScanner, which
 * adds the module context.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.beacon.BeaconNotifier;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class BeaconScannerFactory implements Factory<BeaconNotifier> {
  public final BeaconModule module;

  public final Provider<EventTracker> trackerProvider;

  /**
   * Yields the Gson instance handed on to the notifier.
   */
  public final Provider<Gson> clockProvider;

  public final Provider<NotificationPoster> channelProvider;

  /**
   * Yields the NotificationStyler, which createBeaconScanner moves ahead of the poster when
   * calling the BeaconNotifier constructor.
   */
  public final Provider<NotificationStyler> routeProvider;

  public BeaconScannerFactory(
      BeaconModule module,
      Provider<EventTracker> trackerProvider,
      Provider<Gson> clockProvider,
      Provider<NotificationPoster> channelProvider,
      Provider<NotificationStyler> routeProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.clockProvider = clockProvider;
    this.channelProvider = channelProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public BeaconNotifier get() {
    // Each call fetches all four dependencies again and produces a new BeaconNotifier.
    BeaconNotifier notifier =
        module.createBeaconScanner(
            trackerProvider.get(),
            clockProvider.get(),
            channelProvider.get(),
            routeProvider.get());
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
    return notifier;
  }
}
