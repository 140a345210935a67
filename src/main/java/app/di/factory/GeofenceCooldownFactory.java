/*
 * Supplies GeofencePrefs backed by the "geofence_cooldown" private SharedPreferences file and a
 * new Clock, built directly here from the module's context.
 */
package app.di.factory;

import android.content.Context;

import app.geofence.GeofencePrefs;
import app.util.Clock;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class GeofenceCooldownFactory implements Factory<GeofencePrefs> {
  public final GeofenceModule module;

  public GeofenceCooldownFactory(GeofenceModule module) {
    this.module = module;
  }

  @Override
  public GeofencePrefs get() {
    // Unlike LastNotifyStore, no Context is passed to GeofencePrefs; each call opens the same
    // preferences name, so separately created instances share saved data.
    GeofencePrefs prefs =
        new GeofencePrefs(
            module
                .context
                .getApplicationContext()
                .getSharedPreferences("geofence_cooldown", Context.MODE_PRIVATE),
            new Clock());
    Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}
