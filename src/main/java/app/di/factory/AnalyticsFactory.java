/*
 * Supplies an EventTracker by pulling a MainApplication, an ExceptionReporter and an analytics
 * Tracker from three providers and handing them to AnalyticsModule.createAnalyticsWrapper.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics2.ExceptionReporter;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<EventTracker> {
    /**
     * Module whose createAnalyticsWrapper does the construction; the same module is reused on
     * every get() call.
     */
    public final AnalyticsModule module;

    public final Provider<MainApplication> applicationProvider;

    public final Provider<ExceptionReporter> wrapperProvider;

    public final Provider<com.google.android.gms.analytics.Tracker> trackerProvider;

    public AnalyticsFactory(AnalyticsModule module, Provider<MainApplication> applicationProvider, Provider<ExceptionReporter> wrapperProvider, Provider<com.google.android.gms.analytics.Tracker> trackerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.wrapperProvider = wrapperProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public EventTracker get() {
        // Each provider is queried afresh on every call, so the EventTracker shares a Tracker with
        // its ExceptionReporter only if both providers hand out the same instance, since
        // createTracker builds a new Tracker each time.
        EventTracker eventTracker = module.createAnalyticsWrapper(applicationProvider.get(), wrapperProvider.get(), trackerProvider.get());
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable @Provides method");
        return eventTracker;
    }
}
