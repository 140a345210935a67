package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCanceledListener (Play services is not on this host). */
public interface OnCanceledListener {
    void onCanceled();
}
