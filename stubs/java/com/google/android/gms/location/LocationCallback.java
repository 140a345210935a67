package com.google.android.gms.location;

/** Stand-in for Play services' LocationCallback (Play services is not on this host). */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
