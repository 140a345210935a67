/*
 * Holds the dependencies handed in at construction. The app component and activity holder are kept
 * as final fields, and the network-issues module is passed through app.util.MessageBuilder.create
 * to obtain a NetworkIssuesHandler provider. The builder argument is accepted but never stored.
 */
package app.map.layers;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class MapLayerProvider implements MapLayerModule {
  public final AppComponent settings;

  public final ActivityHolder resources;

  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public MapLayerProvider(NetworkIssuesModule networkIssuesModule, ActivityHolder resources,
      AppComponent settings, MapLayerProviderBuilder universalApplication) {
    this.settings = settings;
    this.resources = resources;
    // Unlike the two final fields, this provider field is public and non-final, so other code can
    // replace it after construction.
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
