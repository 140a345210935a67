/*
 * Supplies a BeaconScanner by collecting seven dependencies from providers and passing them, in
 * parameter order, to BeaconModule.createBeaconManager, which adds the module's context. Several
 * of these types are the outputs of sibling factories: ClickActionNotifier from
 * BeaconFactoryWrapper, LastNotifyStore from BeaconCooldownFactory, AppStateHandler from
 * BeaconStoreFactory and BeaconNotifier from BeaconScannerFactory.
 */
package app.di.factory;

import app.beacon.BeaconNotifier;
import app.beacon.BeaconScanner;
import app.beacon.ClickActionNotifier;
import app.beacon.LastNotifyStore;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.tour.client.AppStateHandler;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeaconManagerFactory implements Factory<BeaconScanner> {
  public final BeaconModule module;

  /**
   * Yields the ActionDispatcher, the type LocationModule.createLocationManager builds.
   */
  public final Provider<ActionDispatcher> locationProvider;

  public final Provider<Restartable> clockProvider;

  public final Provider<ClickActionNotifier> scannerProvider;

  public final Provider<LastNotifyStore> cooldownProvider;

  public final Provider<AppStateHandler> storeProvider;

  public final Provider<ClickActionFactory> settingsProvider;

  public final Provider<BeaconNotifier> scannerFactoryProvider;

  public BeaconManagerFactory(
      BeaconModule module,
      Provider<ActionDispatcher> locationProvider,
      Provider<Restartable> clockProvider,
      Provider<ClickActionNotifier> scannerProvider,
      Provider<LastNotifyStore> cooldownProvider,
      Provider<AppStateHandler> storeProvider,
      Provider<ClickActionFactory> settingsProvider,
      Provider<BeaconNotifier> scannerFactoryProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.clockProvider = clockProvider;
    this.scannerProvider = scannerProvider;
    this.cooldownProvider = cooldownProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.scannerFactoryProvider = scannerFactoryProvider;
  }

  @Override
  public BeaconScanner get() {
    // All seven parameter types differ, so a swapped argument fails to compile; every call fetches
    // each dependency again and builds a new scanner.
    BeaconScanner scanner =
        module.createBeaconManager(
            locationProvider.get(),
            clockProvider.get(),
            scannerProvider.get(),
            cooldownProvider.get(),
            storeProvider.get(),
            settingsProvider.get(),
            scannerFactoryProvider.get());
    Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
    return scanner;
  }
}
