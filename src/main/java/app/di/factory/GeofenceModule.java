/*
 * Builds the geofence objects that need a Context, using the context given at construction for
 * both GeofenceManager and GeofenceMonitor.
 */
package app.di.factory;

import android.content.Context;

import app.analytics2.EventTracker;
import app.geofence.GeofenceManager;
import app.geofence.GeofencePrefs;
import app.geofence.monitor.GeofenceMonitor;
import app.geofence.notify.NotificationHandlerFactory;
import app.remoteconfig.listener.Restartable;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

import java.util.List;

public class GeofenceModule {
  /**
   * Public and not final; GeofenceCooldownFactory and GeofenceListFactory also read it directly,
   * so reassigning it changes later results.
   */
  public Context context;

  public GeofenceModule(Context context) {
    this.context = context;
  }

  public GeofenceManager createGeofenceManager(MainApplication application, EventTracker tracker,
      NotificationHandlerFactory clock, Restartable client, GeofenceMonitor geofenceStore,
      GeofencePrefs geofenceCooldown, List<GeofenceNotificationInfo> geofences) {
    // The constructor wants the Restartable before the NotificationHandlerFactory and the prefs
    // before the monitor, unlike this method's parameter order.
    return new GeofenceManager(context, application, tracker, client, clock, geofenceCooldown,
        geofenceStore, geofences);
  }

  public GeofenceMonitor createGeofenceStore() {
    return new GeofenceMonitor(context);
  }
}
