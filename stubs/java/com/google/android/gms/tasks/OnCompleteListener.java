package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener (Play services is not on this host). */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
