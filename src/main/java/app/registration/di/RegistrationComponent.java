/*
 * Holds the activity holder and app component passed to it, plus a provider of
 * NetworkIssuesHandler built from the network-issues module through MessageBuilder.create.
 */
package app.registration.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;
import app.util.MessageBuilder;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class RegistrationComponent implements RegistrationInjector {
  public final ActivityHolder activityHolder;

  public final AppComponent appComponent;

  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public RegistrationComponent(NetworkIssuesModule networkIssuesModule, AppComponent appComponent,
      ActivityHolder activityHolder, Builder builder) {
    this.activityHolder = activityHolder;
    this.appComponent = appComponent;
    // The provider is built once here and kept in a mutable public field.
    this.networkIssuesHandlerProvider = MessageBuilder.create(networkIssuesModule);
  }
}
