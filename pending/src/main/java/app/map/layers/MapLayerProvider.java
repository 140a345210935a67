package app.map.layers;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import com.app.core.common.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

/**
 * Same shape as the other providers but without a map renderer factory; the builder argument is
 * ignored.
 */
public final class MapLayerProvider implements MapLayerModule {
  public final AppComponent settings;

  public final ActivityHolder resources;

  public l.a.a<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public MapLayerProvider(NetworkIssuesModule networkIssuesModule, ActivityHolder resources,
      AppComponent settings, MapLayerProviderBuilder universalApplication) {
    this.settings = settings;
    this.resources = resources;
    // Provider is derived from the module here and left non-final.
    this.networkIssuesHandlerProvider = c.c.a.a.a.a(networkIssuesModule);
  }
}
