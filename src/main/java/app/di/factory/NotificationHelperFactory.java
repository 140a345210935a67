/*
 * Supplies a NotificationPoster by passing a MainApplication to
 * NotificationModule.createNotificationHelper, which wraps the system NotificationManager.
 */
package app.di.factory;

import app.notification.post.NotificationPoster;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationPoster> {
    public final NotificationModule module;

    public final Provider<MainApplication> applicationProvider;

    public NotificationHelperFactory(NotificationModule module, Provider<MainApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NotificationPoster get() {
        // Each call looks up the notification system service again and builds a new poster around
        // it.
        NotificationPoster poster = module.createNotificationHelper(applicationProvider.get());
        Preconditions.checkNotNull(poster, "Cannot return null from a non-@Nullable @Provides method");
        return poster;
    }
}
