package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics v4's ExceptionReporter (Play services is not on this host): sends
 * an uncaught exception to its tracker as a fatal exception hit, then hands it to the handler it
 * wraps.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler originalHandler;
    private final Tracker tracker;
    private final Context context;
    /**
     * Null until set here, unlike the library, whose reporter starts out with a
     * StandardExceptionParser.
     */
    private ExceptionParser exceptionParser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        if (tracker == null) {
            throw new NullPointerException("tracker cannot be null");
        }
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        this.tracker = tracker;
        this.originalHandler = originalHandler;
        this.context = context;
    }

    public ExceptionParser getExceptionParser() {
        return exceptionParser;
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.exceptionParser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String description;
        if (exceptionParser != null) {
            description = exceptionParser.getDescription(thread != null ? thread.getName() : null, throwable);
        } else {
            description = throwable.getClass().getSimpleName() + " (@" + thread.getName() + ")";
        }
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(description).setFatal(true).build());
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
