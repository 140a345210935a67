/*
 * Beacon component that holds the app-level component; the builder argument is accepted but not
 * stored.
 */
package app.wiring;

import app.camera.engine.AppComponent;

public final class BeaconComponentImpl implements BeaconComponent {
  public final AppComponent store;

  public BeaconComponentImpl(AppComponent store, BeaconComponentBuilder builder) {
    this.store = store;
  }

  public abstract static class BeaconComponentBuilder {
    public abstract BeaconComponent build();
  }
}
