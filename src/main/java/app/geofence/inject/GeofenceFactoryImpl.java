/*
 * Holds the AppComponent it is given; the builder parameter is not stored anywhere.
 */
package app.geofence.inject;

import app.camera.engine.AppComponent;

public final class GeofenceFactoryImpl implements GeofenceFactory {
  public final AppComponent provider;

  public GeofenceFactoryImpl(AppComponent provider, GeofenceFactoryBuilder builder) {
    this.provider = provider;
  }
}
