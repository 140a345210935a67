package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Stand-in for Play services' GeofencingClient (Play services is not on this host): fences are kept by LocationStandIn. */
public class GeofencingClient {

    private final Context context;

    public GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The task returned here has already succeeded. Play services completes it later and can fail
     * it, for example when location permission is missing.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        LocationStandIn.addGeofences(context, request, pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        LocationStandIn.removeGeofences(pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        LocationStandIn.removeGeofences(requestIds);
        return Tasks.forResult(null);
    }
}
