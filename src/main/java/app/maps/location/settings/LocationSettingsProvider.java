/*
 * Holder for dependencies built at construction. The app component and activity holder are kept as
 * final fields under the names appComponent and actionBarModule. The network-issues module is
 * passed through app.util.MessageBuilder.create to obtain a NetworkIssuesHandler provider.
 */
package app.maps.location.settings;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

/**
 * Stores the app component and the activity holder; the builder argument is accepted but not kept.
 */
public final class LocationSettingsProvider implements LocationSettingsModule {
  public final AppComponent appComponent;

  public final ActivityHolder actionBarModule;

  /**
   * Public and non-final, unlike the other two fields, so this provider can be replaced after
   * construction.
   */
  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public LocationSettingsProvider(NetworkIssuesModule networkIssuesModule,
      ActivityHolder resources, AppComponent settings, LocationSettingsProviderBuilder universalApplication) {
    this.appComponent = settings;
    this.actionBarModule = resources;
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
