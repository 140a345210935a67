package com.google.android.gms.common.api;

/** Stand-in for Play services' Result (Play services is not on this host). */
public interface Result {
    Status getStatus();
}
