package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Analytics v4's GoogleAnalytics (Play services is not on this host): makes
 * trackers that keep the hits they send (nothing leaves the device) and records the activity
 * starts and stops it is told about.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private final List<Tracker> trackers = new ArrayList<>();
    private final List<String> activityReports = new ArrayList<>();
    private boolean dryRun;
    private boolean appOptOut;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Tracker for the tracking id held in this string resource. */
    public synchronized Tracker newTracker(int configResId) {
        return newTracker(context.getString(configResId));
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this, trackingId);
        trackers.add(tracker);
        return tracker;
    }

    public synchronized void reportActivityStart(Activity activity) {
        activityReports.add("start:" + activity.getClass().getName());
    }

    public synchronized void reportActivityStop(Activity activity) {
        activityReports.add("stop:" + activity.getClass().getName());
    }

    /** The activity starts and stops reported, as "start:class" / "stop:class". */
    public synchronized List<String> getActivityReports() {
        return Collections.unmodifiableList(new ArrayList<>(activityReports));
    }

    /**
     * Only stored here, since no hit leaves the device either way; in the library a dry run stops
     * hits being dispatched.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    Context getContext() {
        return context;
    }
}
