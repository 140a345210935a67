/*
 * Holds the AppComponent it is given; the builder parameter is not stored.
 */
package app.geofence.inject;

import app.camera.engine.AppComponent;

public final class ServiceFactoryImpl implements ServiceFactory {
  public final AppComponent provider;

  public ServiceFactoryImpl(AppComponent provider, ServiceFactoryBuilder builder) {
    this.provider = provider;
  }
}
