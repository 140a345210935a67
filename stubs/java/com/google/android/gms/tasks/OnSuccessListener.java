package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (Play services is not on this host). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
