package app.di.factory;

import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the analytics tracker built by AnalyticsModule.createTracker, which also sets "&sf" and
 * a(true).
 */
public final class TrackerFactory implements Factory<c.i.b.d.b.i_2> {
    public final AnalyticsModule module;

    public final Provider<MainApplication> applicationProvider;

    public TrackerFactory(AnalyticsModule module, Provider<MainApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public c.i.b.d.b.i_2 get() {
        // The tracker is reconfigured on every get(), since the module runs again each time.
        c.i.b.d.b.i_2 tracker = module.createTracker(applicationProvider.get());
        // Null is rejected here.
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
