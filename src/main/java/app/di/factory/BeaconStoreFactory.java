/*
 * Supplies an AppStateHandler by calling BeaconStoreModule.createBeaconStore, which builds it from
 * the module's context.
 */
package app.di.factory;

import app.tour.client.AppStateHandler;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class BeaconStoreFactory implements Factory<AppStateHandler> {
  public final BeaconStoreModule module;

  public BeaconStoreFactory(BeaconStoreModule module) {
    this.module = module;
  }

  @Override
  public AppStateHandler get() {
    // A new handler is created on every get() call.
    AppStateHandler handler = module.createBeaconStore();
    Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
