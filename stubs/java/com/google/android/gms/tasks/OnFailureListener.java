package com.google.android.gms.tasks;

/** Stand-in for Play services' OnFailureListener (Play services is not on this host). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
