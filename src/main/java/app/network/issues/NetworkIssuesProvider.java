/*
 * Dependency holder like the other settings providers, with a MapRendererFactory kept as an extra
 * final field. The network-issues module is passed through app.util.MessageBuilder.create to
 * obtain a NetworkIssuesHandler provider. The builder argument is not stored.
 */
package app.network.issues;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.network.issues.map.MapRendererFactory;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class NetworkIssuesProvider implements IssuesModule {
  public final AppComponent settings;

  public final ActivityHolder resources;

  /**
   * Kept so that holders of this provider can build card factories through it.
   */
  public final MapRendererFactory mapRendererFactory;

  /**
   * Public and non-final, so this provider can be reassigned after construction.
   */
  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public NetworkIssuesProvider(NetworkIssuesModule networkIssuesModule,
      ActivityHolder resources, MapRendererFactory mapRendererFactory,
      AppComponent settings, NetworkIssuesProviderBuilder universalApplication) {
    this.settings = settings;
    this.resources = resources;
    this.mapRendererFactory = mapRendererFactory;
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
