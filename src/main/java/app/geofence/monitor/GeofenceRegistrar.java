/*
 * Turns GeofenceData entries into Play services geofences and registers, re-registers or removes
 * them through a GeofencingClient, with transitions delivered by broadcast to
 * GeofenceBroadcastReceiver. geofenceList mirrors what was last requested: addGeofences replaces
 * it, addGeofence appends to it, and both then send the full list as one request via buildRequest.
 * All add and remove calls attach the same three task listeners. These forward cancel, success and
 * failure to the callback after casting it to GeofenceManager, so the callback passed in must be a
 * GeofenceManager or a ClassCastException is thrown when a task completes. A missing location
 * permission surfaces as SecurityException and is only logged.
 */
package app.geofence.monitor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.geofence.GeofenceManager;

import ads.bridge.Logger;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.draratro.mobiletour.feature.geofence.GeofenceBroadcastReceiver;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GeofenceRegistrar {

    private static final String TAG = "c.a.a.l.k.i.c";

    /**
     * Extra key under which the broadcast key rides in the PendingIntent's intent.
     */
    private static final String BROADCAST_KEY_PENDING_INTENT = "broadcast_key_pending_intent";

    // geofencing client used to add and remove geofences
    public GeofencingClient client;

    // notified of the results of geofence requests
    public GeofenceCallbacks callback;

    // geofences currently registered
    public ArrayList<Geofence> geofenceList = new ArrayList<>();

    /**
     * Built once by getPendingIntent and reused by every later add and remove, so all calls
     * address the same broadcast target.
     */
    public PendingIntent pendingIntent = null;

    // notified when a geofence request is cancelled
    public OnCanceledListener cancelListener = new OnCanceledListener() {
        @Override
        public void onCanceled() {
            Logger.debug(getTag(), "Geofence was cancelled", new Object[0]);
            ((GeofenceManager) callback).onConnectionCancelled();
        }
    };

    /**
     * Runs on the main thread for successful adds and removes alike, so onConnected does not tell
     * which kind of request succeeded.
     */
    public OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
        @Override
        public void onSuccess(final Void aVoid) {
            Logger.debug(getTag(), "Geofence was Successful", new Object[0]);
            ((GeofenceManager) callback).onConnected();
        }
    };

    /**
     * Also shared by adds and removes; the exception from the failed task is passed through
     * unchanged.
     */
    public OnFailureListener failureListener = new OnFailureListener() {
        @Override
        public void onFailure(final Exception e) {
            Logger.debug(getTag(), "Geofence failed: " + e, new Object[0]);
            ((GeofenceManager) callback).onConnectionFailed(e);
        }
    };

    public GeofenceRegistrar(final GeofencingClient client, final GeofenceCallbacks callback) {
        this.client = client;
        this.callback = callback;
    }

    // builds a request containing every geofence in the current list
    public final GeofencingRequest buildRequest() {
        // Holds zzbh, the Play services type that Geofence.Builder produces; a Geofence from
        // anywhere else throws IllegalArgumentException.
        final List<zzbh> geofenceList = new ArrayList<>();
        final List<Geofence> list = this.geofenceList;
        if (list != null && !list.isEmpty()) {
            for (Geofence geofence : list) {

                // Null entries are skipped silently rather than rejected.
                if (geofence != null) {
                    Objects.requireNonNull(geofence, "geofence can't be null.");
                    if (!(geofence instanceof zzbh)) throw new IllegalArgumentException("Geofence must be created using Geofence.Builder.");
                    geofenceList.add((zzbh) geofence);
                }
            }
        }

        // An empty or all-null list throws IllegalArgumentException; both add methods put at least
        // one fence into the list before calling here.
        if (geofenceList.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");

        // One request carries the whole current list, not just the fences added by the latest
        // call.
        return new GeofencingRequest(geofenceList, 5, "");
    }

    // add a list of geofences
    public void addGeofences(final Context context, final List<GeofenceData> geofenceDataList, final String broadcastIntentKey) {
        // An empty input only logs and leaves geofenceList as it was; a null list throws
        // NullPointerException on size().
        if (geofenceDataList.size() == 0) {
            Logger.error(TAG, "geofenceDataList was empty!", new Object[0]);
        }
        else {
            // Replaces rather than extends the local list, so the request below carries exactly
            // the given entries.
            geofenceList.clear();
            for (final GeofenceData data : geofenceDataList) {
                final String requestId = data.getId();
                final Double latitude = data.getLatitude();
                final Double longitude = data.getLongitude();
                final Float radius = data.getRadius();
                Logger.debug(TAG, "adding geofence: " + requestId + ", lat=" + latitude + ", long=" + longitude + ", radius=" + radius, new Object[0]);
                final Geofence.Builder builder = new Geofence.Builder();
                builder.setRequestId(requestId);
                // Unboxing: a null latitude, longitude or radius throws NullPointerException here,
                // after the debug line has logged it; a null expiration duration fails the same
                // way below.
                final double latitudeValue = latitude;
                final double longitudeValue = longitude;
                final float radiusValue = radius;
                builder.setCircularRegion(latitudeValue, longitudeValue, radiusValue);
                builder.setExpirationDuration(data.getExpirationDuration().longValue());
                // 30000 ms loitering delay: a DWELL transition is reported after 30 seconds inside
                // the circle.
                builder.setLoiteringDelay(30000);
                // 7 = ENTER (1) | EXIT (2) | DWELL (4), so all three transition types are
                // reported.
                builder.setTransitionTypes(7);
                geofenceList.add(builder.build());
            }

            try {
                // getPendingIntent returns the cached intent after its first call, so
                // broadcastIntentKey only takes effect on the first request this registrar makes.
                final Task<Void> task = client.addGeofences(buildRequest(), getPendingIntent(context, broadcastIntentKey));
                // Listeners attached after the call still receive a result if the task has already
                // completed.
                task.addOnCanceledListener(cancelListener);
                final Task<Void> taskImpl = task;
                // Success and failure run on the main thread; the cancel listener has no executor
                // argument, which for Task also means the main thread.
                taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            } catch (final SecurityException securityException) {
                // A SecurityException means no task exists, so no listener runs and the callback
                // hears nothing; only this log records it.
                logPermissionError(securityException);
            }
        }
    }

    // add a geofence based on the geofence data
    public void addGeofence(final Context context, final GeofenceData data, final String broadcastIntentKey) {
        // Unlike addGeofences, this appends one fence to the existing list and resubmits the whole
        // list, so earlier fences are sent again with it. Null coordinates, radius or duration
        // throw NullPointerException on unboxing.
        Logger.debug(TAG, "adding geofence: " + data.getId() + ", lat=" + data.getLatitude() + ", long="  + data.getLongitude(), new Object[0]);
        final Geofence.Builder builder = new Geofence.Builder();
        builder.setRequestId(data.getId());
        final double latitudeValue = data.getLatitude();
        final double longitudeValue = data.getLongitude();
        final float radiusValue = data.getRadius();
        builder.setCircularRegion(latitudeValue, longitudeValue, radiusValue);
        builder.setExpirationDuration(data.getExpirationDuration().longValue());
        builder.setLoiteringDelay(30000);
        builder.setTransitionTypes(7);
        // Appended to whatever addGeofences or earlier calls left in the list.
        geofenceList.add(builder.build());

        try {
            final Task<Void> task = client.addGeofences(buildRequest(), getPendingIntent(context, broadcastIntentKey));
            task.addOnCanceledListener(cancelListener);
            final Task<Void> taskImpl = task;
            taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        }
    }

    // Remove any and all geofences
    public void removeAllGeofences(final Context context) {
        try {
            // A null key means that, if no intent was cached yet, one without action or extra is
            // built and cached here, and later adds then reuse it whatever their key.
            final Task<Void> task = client.removeGeofences(getPendingIntent(context, null));
            task.addOnCanceledListener(cancelListener);
            final Task<Void> taskImpl = task;
            taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            // The local list is cleared as soon as the request is issued, before the task reports
            // success or failure.
            geofenceList.clear();

        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        }
    }

    // takes a list of geofenceId Strings and removes those from the current geofence clientList.
    public void removeGeofencesById(final List<String> geofenceIdList) {
        try {
            // Removal by request id does not use the PendingIntent; an IllegalArgumentException
            // from the client is caught below and only logged.
            final Task<Void> task = client.removeGeofences(geofenceIdList);
            task.addOnCanceledListener(cancelListener);
            final Task<Void> taskImpl = task;
            taskImpl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);

            // Matches are gathered in a separate list first, since removing from geofenceList
            // while iterating it would throw ConcurrentModificationException.
            final ArrayList<Geofence> toRemove = new ArrayList<>();
            for (Geofence g : geofenceList)
                if (geofenceIdList.contains(g.getRequestId()))
                    toRemove.add(g);

            // As in removeAllGeofences, the local list changes before the task outcome is known.
            geofenceList.removeAll(toRemove);

        } catch (final SecurityException securityException) {
            logPermissionError(securityException);
        } catch (final IllegalArgumentException iae) {
            Logger.info("c", "IllegalArgumentException: " + iae, new Object[0]);
        }
    }

    // Logs the error when doing geofencing requests and we don't have location permission
    public final void logPermissionError(final SecurityException securityException) {
        // Logged at info level with the exception attached; callers get no error value back.
        Logger.info("c", "Invalid location permission. You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    // Builds the broadcast PendingIntent that delivers geofence transitions to the receiver
    public final PendingIntent getPendingIntent(final Context context, final String broadcastIntentKey) {
        // The first call fixes the intent for this registrar's lifetime and later keys are
        // ignored. Example: an add with key "A" followed by an add with key "B" both deliver
        // action "A".
        if (pendingIntent != null)
            return pendingIntent;

        // Explicit intent, so transitions go straight to GeofenceBroadcastReceiver; a non-null key
        // is set as both the action and the extra.
        final Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        if (broadcastIntentKey != null) {
            intent.putExtra(BROADCAST_KEY_PENDING_INTENT, broadcastIntentKey);
            intent.setAction(broadcastIntentKey);
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent with those given
        // here. The intent is kept, so a later removal matches the one the fences were added with.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Log tag for the three task listeners, separate from TAG used by the add methods.
     */
    public static String getTag() {
        return "c";
    }

}
