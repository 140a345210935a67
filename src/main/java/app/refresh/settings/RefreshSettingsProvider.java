/*
 * Holds the dependencies handed in at construction. The app component and activity holder become
 * final fields, and the network-issues module goes through app.util.MessageBuilder.create to
 * produce a NetworkIssuesHandler provider. The builder argument is not stored.
 */
package app.refresh.settings;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class RefreshSettingsProvider implements RefreshSettingsModule {
  public final AppComponent settings;

  public final ActivityHolder resources;

  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public RefreshSettingsProvider(NetworkIssuesModule networkIssuesModule,
      ActivityHolder resources, AppComponent settings, RefreshSettingsProviderBuilder universalApplication) {
    this.settings = settings;
    this.resources = resources;
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
