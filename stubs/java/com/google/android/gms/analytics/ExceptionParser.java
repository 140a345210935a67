package com.google.android.gms.analytics;

/** Stand-in for Google Analytics v4's ExceptionParser (Play services is not on this host). */
public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
