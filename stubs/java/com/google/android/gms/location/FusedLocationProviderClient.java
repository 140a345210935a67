package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play services' FusedLocationProviderClient (Play services is not on this host); backed by LocationStandIn. */
public class FusedLocationProviderClient {

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationStandIn.lastLocation());
    }

    /**
     * The LocationRequest is ignored, so its interval and priority have no effect here, unlike in
     * Play services.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationStandIn.addCallback(callback, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationStandIn.removeCallback(callback);
        return Tasks.forResult(null);
    }
}
