/*
 * Builds the analytics objects: a configured Tracker, an ExceptionReporter on top of it, and an
 * EventTracker that takes both.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics2.ExceptionReporter;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.psatour.R;

public class AnalyticsModule {
    public com.google.android.gms.analytics.Tracker createTracker(MainApplication application) {
        // Creates a new tracker from the application-wide GoogleAnalytics instance, using the
        // tracking id held in the ga_trackingId string resource.
        com.google.android.gms.analytics.Tracker t = com.google.android.gms.analytics.GoogleAnalytics.getInstance(application).newTracker(application.getString(R.string.ga_trackingId));
        // Double.toString(100.0) yields the text "100.0", which is stored under the "&sf" key.
        t.set("&sf", Double.toString(100.0));
        // Turns on the tracker's reporting of uncaught exceptions.
        t.enableExceptionReporting(true);
        return t;
    }

    public ExceptionReporter createAnalyticsHelper(MainApplication application, com.google.android.gms.analytics.Tracker t) {
        return new ExceptionReporter(application, t);
    }

    public EventTracker createAnalyticsWrapper(MainApplication application, ExceptionReporter helper, com.google.android.gms.analytics.Tracker t) {
        return new EventTracker(application, helper, t);
    }
}
