/*
 * Sends each analytics event twice: first as a Google Analytics event hit through the injected
 * tracker, then to Firebase Analytics as an event named after its category. The getters are called
 * several times per send, so a label computed on demand, such as a font scale or locale, is
 * evaluated again on each call.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import ads.bridge.Logger;

import app.analytics.event.AnalyticsEvent;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventTracker {

    public GoogleAnalytics googleAnalytics;
    public FirebaseAnalytics firebaseAnalytics;
    public Tracker tracker;
    public Context context;
    public ExceptionReporter exceptionReporter;

    /**
     * firebaseAnalytics is not set here; it must be assigned before trackEvent is called.
     */
    public EventTracker(Context context, ExceptionReporter exceptionReporter, Tracker tracker) {
        this.exceptionReporter = exceptionReporter;
        this.context = context;
        this.tracker = tracker;
    }

    public void trackEvent(AnalyticsEvent event) {
        Logger.debug("c.a.a.e.a", "category: " + event.getCategory() + ", action: " + event.getAction() + ", title: " + event.getLabel(), new Object[0]);

        // Google Analytics track event
        Tracker gaTracker = tracker;
        // The keys &ec, &ea, &el and &ev are the Measurement Protocol parameters for event
        // category, action, label and value; the value is always 0.
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
        builder.set("&ec", event.getCategory());
        builder.set("&ea", event.getAction());
        builder.set("&el", event.getLabel());
        builder.set("&ev", Long.toString(0));

        gaTracker.send(builder.build());

        Bundle bundle = new Bundle();
        bundle.putString("category", event.getCategory());
        bundle.putString("action", event.getAction());
        bundle.putString("label", event.getLabel());
        // The category becomes the Firebase event name, and all three strings also travel as
        // bundle parameters.
        firebaseAnalytics.logEvent(event.getCategory(), bundle);
    }
}
