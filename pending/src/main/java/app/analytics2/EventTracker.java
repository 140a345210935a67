package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import c.i.b.d.b.c_2;
import c.i.b.d.b.d_2;
import c.i.b.d.b.f_2;
import c.i.b.d.b.i_2;
import ads.bridge.Logger;

import app.analytics.event.AnalyticsEvent;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventTracker {

    public c_2 trackerConfig;
    public FirebaseAnalytics firebaseAnalytics;
    public i_2 tracker;
    public Context context;
    public ExceptionReporter exceptionReporter;

    public EventTracker(Context context, ExceptionReporter exceptionReporter, i_2 tracker) {
        this.exceptionReporter = exceptionReporter;
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * Sends the event twice, to the analytics tracker and to Firebase, using category, action and
     * label for both.
     */
    public void trackEvent(AnalyticsEvent event) {
        Logger.debug("c.a.a.e.a", "category: " + event.getCategory() + ", action: " + event.getAction() + ", title: " + event.getLabel(), new Object[0]);

        // Google Analytics track event
        i_2 gaTracker = tracker;
        f_2<d_2> builder = new d_2();
        builder.a("&ec", event.getCategory());
        builder.a("&ea", event.getAction());
        builder.a("&el", event.getLabel());
        // The event value is always sent as zero.
        builder.a("&ev", Long.toString(0));

        gaTracker.a(builder.a());

        Bundle bundle = new Bundle();
        bundle.putString("category", event.getCategory());
        bundle.putString("action", event.getAction());
        bundle.putString("label", event.getLabel());
        // The category becomes the Firebase event name, and all three fields also go into the
        // bundle.
        firebaseAnalytics.logEvent(event.getCategory(), bundle);
    }
}
