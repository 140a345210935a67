/*
 * Supplies a GeofenceManager by fetching seven dependencies from providers and passing them, in
 * parameter order, to GeofenceModule.createGeofenceManager, which adds the module context and
 * reorders them for the GeofenceManager constructor. The geofence list is the type
 * GeofenceListFactory produces, the GeofencePrefs come from GeofenceCooldownFactory's type and the
 * GeofenceMonitor from GeofenceStoreFactory's.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.geofence.GeofenceManager;
import app.geofence.GeofencePrefs;
import app.geofence.monitor.GeofenceMonitor;
import app.geofence.notify.NotificationHandlerFactory;
import app.remoteconfig.listener.Restartable;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class GeofenceManagerFactory implements Factory<GeofenceManager> {
  public final GeofenceModule module;

  public final Provider<MainApplication> applicationProvider;

  public final Provider<EventTracker> trackerProvider;

  /**
   * Yields the NotificationHandlerFactory, passed to the module as its clock parameter.
   */
  public final Provider<NotificationHandlerFactory> clockProvider;

  /**
   * Yields the Restartable passed as the module's client parameter.
   */
  public final Provider<Restartable> clientProvider;

  public final Provider<GeofenceMonitor> storeProvider;

  public final Provider<GeofencePrefs> cooldownProvider;

  public final Provider<List<GeofenceNotificationInfo>> geofencesProvider;

  public GeofenceManagerFactory(
      GeofenceModule module,
      Provider<MainApplication> applicationProvider,
      Provider<EventTracker> trackerProvider,
      Provider<NotificationHandlerFactory> clockProvider,
      Provider<Restartable> clientProvider,
      Provider<GeofenceMonitor> storeProvider,
      Provider<GeofencePrefs> cooldownProvider,
      Provider<List<GeofenceNotificationInfo>> geofencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
    this.clockProvider = clockProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.cooldownProvider = cooldownProvider;
    this.geofencesProvider = geofencesProvider;
  }

  @Override
  public GeofenceManager get() {
    // All seven parameter types differ, so a swapped argument fails to compile; each call fetches
    // every dependency again and builds a new manager.
    GeofenceManager manager =
        module.createGeofenceManager(
            applicationProvider.get(),
            trackerProvider.get(),
            clockProvider.get(),
            clientProvider.get(),
            storeProvider.get(),
            cooldownProvider.get(),
            geofencesProvider.get());
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
