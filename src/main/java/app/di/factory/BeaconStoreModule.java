/*
 * Holds a Context and builds a new AppStateHandler from it on each createBeaconStore call.
 */
package app.di.factory;

import android.content.Context;

import app.tour.client.AppStateHandler;

public class BeaconStoreModule {
  public Context context;

  public BeaconStoreModule(Context context) {
    this.context = context;
  }

  public AppStateHandler createBeaconStore() {
    return new AppStateHandler(context);
  }
}
