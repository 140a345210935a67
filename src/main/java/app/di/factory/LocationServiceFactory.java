/*
 * Supplies a WifiStateHandler by passing a Restartable and an ActionDispatcher from its providers
 * to ScreenFactory.create.
 */
package app.di.factory;

import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.tour.client.WifiStateHandler;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<WifiStateHandler> {
  /**
   * Named module but typed ScreenFactory; its create method does the construction.
   */
  public final ScreenFactory module;

  public final Provider<Restartable> clientProvider;

  public final Provider<ActionDispatcher> settingsProvider;

  public LocationServiceFactory(
      ScreenFactory module,
      Provider<Restartable> clientProvider,
      Provider<ActionDispatcher> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WifiStateHandler get() {
    // Both dependencies are fetched afresh on each call, and the check applies to whatever create
    // returns.
    WifiStateHandler handler = module.create(clientProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
