/*
 * Supplies an analytics Tracker by passing a MainApplication to AnalyticsModule.createTracker.
 */
package app.di.factory;

import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<com.google.android.gms.analytics.Tracker> {
    public final AnalyticsModule module;

    public final Provider<MainApplication> applicationProvider;

    public TrackerFactory(AnalyticsModule module, Provider<MainApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public com.google.android.gms.analytics.Tracker get() {
        // createTracker makes a new, configured Tracker on each call, so two get() calls yield two
        // separate trackers.
        com.google.android.gms.analytics.Tracker tracker = module.createTracker(applicationProvider.get());
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
