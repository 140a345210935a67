/*
 * Supplies a NotificationStyler by passing a MainApplication and a MediaUriResolver from its
 * providers to NotificationModule.createNotificationChannel.
 */
package app.di.factory;

import app.notification.click.NotificationStyler;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelFactory implements Factory<NotificationStyler> {
  public final NotificationModule module;

  public final Provider<MainApplication> applicationProvider;

  /**
   * Yields the MediaUriResolver the styler is built with.
   */
  public final Provider<MediaUriResolver> settingsProvider;

  public ChannelFactory(
      NotificationModule module,
      Provider<MainApplication> applicationProvider,
      Provider<MediaUriResolver> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NotificationStyler get() {
    // NotificationModule builds a new styler on each call, so every get() call returns a distinct
    // instance built from freshly fetched dependencies.
    NotificationStyler styler =
        module.createNotificationChannel(applicationProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(styler, "Cannot return null from a non-@Nullable @Provides method");
    return styler;
  }
}
