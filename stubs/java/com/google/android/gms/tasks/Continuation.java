package com.google.android.gms.tasks;

/** Stand-in for Play services' Continuation (Play services is not on this host). */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
