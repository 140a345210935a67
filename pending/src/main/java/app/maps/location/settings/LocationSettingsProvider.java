package app.maps.location.settings;

import app.camera.engine.AppComponent;
import app.activity.holder.ActivityHolder;
import com.app.core.common.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

/**
 * Stores settings and resources; the builder argument is accepted but not kept.
 */
public final class LocationSettingsProvider implements LocationSettingsModule {
  public final AppComponent settings;

  public final ActivityHolder resources;

  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public LocationSettingsProvider(NetworkIssuesModule networkIssuesModule,
      ActivityHolder resources, AppComponent settings, LocationSettingsProviderBuilder universalApplication) {
    this.settings = settings;
    this.resources = resources;
    // The handler provider is built from the module and is not final.
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
