/*
 * Supplies a GeofenceMonitor from GeofenceModule.createGeofenceStore, which builds a new one from
 * the module's context on each call and needs no other dependency.
 */
package app.di.factory;

import app.geofence.monitor.GeofenceMonitor;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class GeofenceStoreFactory implements Factory<GeofenceMonitor> {
  public final GeofenceModule module;

  public GeofenceStoreFactory(GeofenceModule module) {
    this.module = module;
  }

  @Override
  public GeofenceMonitor get() {
    GeofenceMonitor monitor = module.createGeofenceStore();
    Preconditions.checkNotNull(monitor, "Cannot return null from a non-@Nullable @Provides method");
    return monitor;
  }
}
