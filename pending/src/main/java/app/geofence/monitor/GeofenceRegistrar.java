package app.geofence.monitor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.geofence.GeofenceManager;

import ads.bridge.Logger;
import c.i.b.d.s.f_2;
import c.i.b.d.s.h_2;
import c.i.b.d.s.z;

import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.location.GeofencingRequest;
import com.draratro.mobiletour.feature.geofence.GeofenceBroadcastReceiver;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;

import e.x.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds geofences from GeofenceData, keeps a local copy of what was sent, and reports the outcome
 * of each client request through callback.
 */
public class GeofenceRegistrar {

    private static final String TAG = "c.a.a.l.k.i.c";

    private static final String BROADCAST_KEY_PENDING_INTENT = "broadcast_key_pending_intent";

    // geofencing client used to add and remove geofences
    public c.i.b.d.l.c_2 client;

    // notified of the results of geofence requests
    public GeofenceCallbacks callback;

    // geofences currently registered
    public ArrayList<c.i.b.d.l.a> geofenceList = new ArrayList<>();

    public PendingIntent pendingIntent = null;

    // notified when a geofence request is cancelled
    public c.i.b.d.s.b cancelListener = new c.i.b.d.s.b() {
        @Override
        public void a() {
            Logger.debug(getTag(), "Geofence was cancelled", new Object[0]);
            ((GeofenceManager) callback).onConnectionCancelled();
        }
    };

    public c.i.b.d.s.e_2<Void> successListener = new c.i.b.d.s.e_2<Void>() {
        @Override
        public void a(final Void aVoid) {
            Logger.debug(getTag(), "Geofence was Successful", new Object[0]);
            ((GeofenceManager) callback).onConnected();
        }
    };

    public c.i.b.d.s.d_2 failureListener = new c.i.b.d.s.d_2() {
        @Override
        public void a(final Exception e) {
            Logger.debug(getTag(), "Geofence failed: " + e, new Object[0]);
            ((GeofenceManager) callback).onConnectionFailed(e);
        }
    };

    public GeofenceRegistrar(final c.i.b.d.l.c_2 client, final GeofenceCallbacks callback) {
        this.client = client;
        this.callback = callback;
    }

    // builds a request containing every geofence in the current list
    public final GeofencingRequest buildRequest() {
        final List<zzbh> geofenceList = new ArrayList<>();
        final List<c.i.b.d.l.a> list = this.geofenceList;
        // Null entries are skipped, so a list holding only nulls fails the same way an empty list
        // does.
        if (list != null && !list.isEmpty()) {
            for (c.i.b.d.l.a geofence : list) {

                if (geofence != null) {
                    x.a(geofence, "geofence can't be null.");
                    x.b(geofence instanceof zzbh, "Geofence must be created using Geofence.Builder.");
                    geofenceList.add((zzbh) geofence);
                }
            }
        }

        // Throws when nothing usable is in the list, so callers must add at least one geofence
        // first.
        x.b(!geofenceList.isEmpty(), "No geofence has been added to this request.");

        return new GeofencingRequest(geofenceList, 5, "");
    }

    // add a list of geofences
    public void addGeofences(final Context context, final List<GeofenceData> geofenceDataList, final String broadcastIntentKey) {
        // An empty input is only logged and leaves the existing local list unchanged.
        if (geofenceDataList.size() == 0) {
            Logger.error(TAG, "geofenceDataList was empty!", new Object[0]);
        }
        else {
            // Clearing first makes the request cover exactly this input, replacing whatever was
            // added before.
            geofenceList.clear();
            for (final GeofenceData data : geofenceDataList) {
                final String requestId = data.getId();
                final Double latitude = data.getLatitude();
                final Double longitude = data.getLongitude();
                final Float radius = data.getRadius();
                Logger.debug(TAG, "adding geofence: " + requestId + ", lat=" + latitude + ", long=" + longitude + ", radius=" + radius, new Object[0]);
                final c.i.b.d.l.a.a_2 builder = new c.i.b.d.l.a.a_2();
                builder.a = requestId;
                // The auto-unboxing of these wrappers throws NullPointerException when a
                // GeofenceData lacks a latitude, longitude or radius.
                final double latitudeValue = latitude;
                final double longitudeValue = longitude;
                final float radiusValue = radius;
                builder.d = 1;
                builder.e = latitudeValue;
                builder.f = longitudeValue;
                builder.g = radiusValue;
                builder.a(data.getExpirationDuration().longValue());
                // These builder values are the same in addGeofences and addGeofence; keep both in
                // step.
                builder.i = 30000;
                builder.b = 7;
                geofenceList.add(builder.a());
            }

            try {
                // SecurityException is the only failure caught here, so an exception thrown by
                // buildRequest propagates to the caller.
                final f_2<Void> task = client.a(buildRequest(), getPendingIntent(context, broadcastIntentKey));
                task.a(cancelListener);
                final z<Void> taskImpl = (z<Void>) task;
                taskImpl.a(h_2.a, successListener);
                taskImpl.a(h_2.a, failureListener);
            } catch (final SecurityException securityException) {
                logPermissionError(securityException);
            }
        }
    }

    // add a geofence based on the geofence data
    public void addGeofence(final Context context, final GeofenceData data, final String broadcastIntentKey) {
        Logger.debug(TAG, "adding geofence: " + data.getId() + ", lat=" + data.getLatitude() + ", long="  + data.getLongitude(), new Object[0]);
        final c.i.b.d.l.a.a_2 builder = new c.i.b.d.l.a.a_2();
        builder.a = data.getId();
        final double latitudeValue = data.getLatitude();
        final double longitudeValue = data.getLongitude();
        final float radiusValue = data.getRadius();
        builder.d = 1;
        builder.e = latitudeValue;
        builder.f = longitudeValue;
        builder.g = radiusValue;
        builder.a(data.getExpirationDuration().longValue());
        builder.i = 30000;
        builder.b = 7;
        geofenceList.add(builder.a());

        try {
            final f_2<Void> task = client.a(buildRequest(), getPendingIntent(context, broadcastIntentKey));
            task.a(cancelListener);
            final z<Void> taskImpl = (z<Void>) task;
            taskImpl.a(h_2.a, successListener);
            taskImpl.a(h_2.a, failureListener);
        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        }
    }

    // Remove any and all geofences
    public void removeAllGeofences(final Context context) {
        try {
            // Passing null gives an intent with no action or extra; when an intent is already
            // cached, that one is reused.
            final f_2<Void> task = client.a(getPendingIntent(context, null));
            task.a(cancelListener);
            final z<Void> taskImpl = (z<Void>) task;
            taskImpl.a(h_2.a, successListener);
            taskImpl.a(h_2.a, failureListener);
            // The local list is cleared as soon as the request is issued, without waiting for its
            // result.
            geofenceList.clear();

        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        }
    }

    // takes a list of geofenceId Strings and removes those from the current geofence clientList.
    public void removeGeofencesById(final List<String> geofenceIdList) {
        try {
            final f_2<Void> task = client.a(geofenceIdList);
            task.a(cancelListener);
            final z<Void> taskImpl = (z<Void>) task;
            taskImpl.a(h_2.a, successListener);
            taskImpl.a(h_2.a, failureListener);

            // Collected first and removed afterwards so the list is not changed while it is being
            // iterated.
            final ArrayList<c.i.b.d.l.a> toRemove = new ArrayList<>();
            for (c.i.b.d.l.a g : geofenceList)
                if (geofenceIdList.contains(g.M()))
                    toRemove.add(g);

            geofenceList.removeAll(toRemove);

        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        } catch (final IllegalArgumentException iae) {
            Logger.info("c", "IllegalArgumentException: " + iae, new Object[0]);
        }
    }

    // Logs the error when doing geofencing requests and we don't have location permission
    public final void logPermissionError(final SecurityException securityException) {
        Logger.info("c", "Invalid location permission. You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    // Builds the broadcast PendingIntent that delivers geofence transitions to the receiver
    public final PendingIntent getPendingIntent(final Context context, final String broadcastIntentKey) {
        // The first intent built is reused, so a later call with a different key still gets the
        // original action.
        if (pendingIntent != null)
            return pendingIntent;

        final Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        if (broadcastIntentKey != null) {
            intent.putExtra(BROADCAST_KEY_PENDING_INTENT, broadcastIntentKey);
            intent.setAction(broadcastIntentKey);
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent with those given
        // here.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static String getTag() {
        return "c";
    }

}
