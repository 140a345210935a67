/*
 * Supplies an ExceptionReporter by passing a MainApplication and an analytics Tracker from its
 * providers to AnalyticsModule.createAnalyticsHelper.
 */
package app.di.factory;

import app.analytics2.ExceptionReporter;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsWrapperFactory implements Factory<ExceptionReporter> {
    public final AnalyticsModule module;

    public final Provider<MainApplication> applicationProvider;

    /**
     * Tracker source; the reporter wraps whatever Tracker this returns, the same type
     * TrackerFactory builds.
     */
    public final Provider<com.google.android.gms.analytics.Tracker> trackerProvider;

    public AnalyticsWrapperFactory(AnalyticsModule module, Provider<MainApplication> applicationProvider, Provider<com.google.android.gms.analytics.Tracker> trackerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ExceptionReporter get() {
        // Both providers are queried on each call and the module builds a new ExceptionReporter
        // every time, so repeated calls give distinct reporters.
        ExceptionReporter reporter = module.createAnalyticsHelper(applicationProvider.get(), trackerProvider.get());
        Preconditions.checkNotNull(reporter, "Cannot return null from a non-@Nullable @Provides method");
        return reporter;
    }
}
