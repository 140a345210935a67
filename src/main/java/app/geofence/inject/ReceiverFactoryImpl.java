/*
 * Holds the AppComponent it is given; the builder parameter is not stored anywhere.
 */
package app.geofence.inject;

import app.camera.engine.AppComponent;

public final class ReceiverFactoryImpl implements ReceiverFactory {
  public final AppComponent provider;

  public ReceiverFactoryImpl(AppComponent provider, ReceiverFactoryBuilder builder) {
    this.provider = provider;
  }
}
