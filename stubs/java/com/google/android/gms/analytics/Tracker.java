package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's Tracker (Play services is not on this host): keeps its
 * parameters and every hit sent (the parameters merged with the hit), unless the app opted out.
 */
public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> hit) {
        if (analytics.getAppOptOut()) {
            return;
        }
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        sentHits.add(Collections.unmodifiableMap(merged));
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sentHits));
    }

    /** Installs an ExceptionReporter for this tracker as the default uncaught-exception handler (once). */
    public synchronized void enableExceptionReporting(boolean enable) {
        if (enable && !exceptionReporting) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this,
                    Thread.getDefaultUncaughtExceptionHandler(), analytics.getContext()));
        }
        // Passing false does not put back the earlier handler here, while the library's Tracker
        // restores it.
        exceptionReporting = enable;
    }
}
