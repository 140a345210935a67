package com.google.android.gms.common.api;

/** Stand-in for Play services' ResultCallback (Play services is not on this host). */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
