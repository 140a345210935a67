/*
 * Supplies a LastNotifyStore backed by the "beacon_cooldown" private SharedPreferences file, built
 * directly here rather than through a BeaconModule method.
 */
package app.di.factory;

import android.content.Context;

import app.beacon.LastNotifyStore;
import app.util.Clock;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class BeaconCooldownFactory implements Factory<LastNotifyStore> {
  public final BeaconModule module;

  public BeaconCooldownFactory(BeaconModule module) {
    this.module = module;
  }

  @Override
  public LastNotifyStore get() {
    // Only module.context is taken from the module, and the store uses its application context;
    // every call opens the same preferences name, so stores from separate calls read and write the
    // same saved data.
    Context appContext = module.context.getApplicationContext();
    LastNotifyStore store =
        new LastNotifyStore(appContext.getSharedPreferences("beacon_cooldown", Context.MODE_PRIVATE),
            new Clock(), appContext);
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
