/*
 * Supplies a NotificationPublisher by fetching seven dependencies and passing them, in parameter
 * order, to NotificationModule.createNotificationManager, which reorders them for the
 * NotificationPublisher constructor. The NotificationPoster and NotificationStyler are the types
 * NotificationHelperFactory and ChannelFactory produce, and PostDataSender is
 * LocationProviderFactory's type.
 */
package app.di.factory;

import app.notification.click.NotificationPublisher;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class NotificationManagerFactory implements Factory<NotificationPublisher> {
  public final NotificationModule module;

  public final Provider<MainApplication> applicationProvider;

  /**
   * Yields the Gson instance, passed to the module as its clock parameter.
   */
  public final Provider<Gson> clockProvider;

  public final Provider<NotificationPoster> helperProvider;

  public final Provider<NotificationStyler> channelProvider;

  /**
   * Yields the PostDataSender, which the publisher constructor takes right after the Gson value.
   */
  public final Provider<PostDataSender> routeProvider;

  public final Provider<ActionDispatcher> locationProvider;

  public final Provider<Restartable> storageProvider;

  public NotificationManagerFactory(
      NotificationModule module,
      Provider<MainApplication> applicationProvider,
      Provider<Gson> clockProvider,
      Provider<NotificationPoster> helperProvider,
      Provider<NotificationStyler> channelProvider,
      Provider<PostDataSender> routeProvider,
      Provider<ActionDispatcher> locationProvider,
      Provider<Restartable> storageProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clockProvider = clockProvider;
    this.helperProvider = helperProvider;
    this.channelProvider = channelProvider;
    this.routeProvider = routeProvider;
    this.locationProvider = locationProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NotificationPublisher get() {
    // All seven parameter types differ, so a swapped argument fails to compile; every call fetches
    // each dependency again and builds a new publisher.
    NotificationPublisher publisher =
        module.createNotificationManager(
            applicationProvider.get(),
            clockProvider.get(),
            helperProvider.get(),
            channelProvider.get(),
            routeProvider.get(),
            locationProvider.get(),
            storageProvider.get());
    Preconditions.checkNotNull(publisher, "Cannot return null from a non-@Nullable @Provides method");
    return publisher;
  }
}
