package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzbh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Play services location stand-in's own state (no such class in the real SDK): what the
 * location service would keep (registered geofences with the PendingIntent each came with,
 * location listeners, the last fix) and the triggers a run uses to play the service's part:
 * {@link #reportLocation} delivers a fix to the listeners and fires the ENTER/EXIT transitions
 * it causes; {@link #fireGeofenceTransition} fires a transition for named fences directly. Both
 * send the registered PendingIntent with the extras GeofencingEvent.fromIntent reads.
 */
public final class LocationStandIn {

    private static final class Registration {
        final Context context;
        final zzbh geofence;
        final PendingIntent pendingIntent;
        boolean inside;

        Registration(Context context, zzbh geofence, PendingIntent pendingIntent) {
            this.context = context;
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    private static final Map<String, Registration> fences = new LinkedHashMap<>();
    private static final List<LocationListener> listeners = new ArrayList<>();
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private static Location lastLocation;
    private static boolean settingsSatisfied = true;

    private LocationStandIn() {
    }

    // ---- the service side, called by the other stand-ins ----

    static synchronized void addGeofences(Context context, GeofencingRequest request, PendingIntent pendingIntent) {
        List<Registration> initial = new ArrayList<>();
        for (Geofence geofence : request.getGeofences()) {
            Registration registration = new Registration(context, (zzbh) geofence, pendingIntent);
            fences.put(geofence.getRequestId(), registration);
            if (lastLocation != null && isInside(registration.geofence, lastLocation)) {
                registration.inside = true;
                // Only INITIAL_TRIGGER_ENTER is acted on here; a DWELL or EXIT initial trigger
                // never fires, though the real service honours them.
                if ((request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                    initial.add(registration);
                }
            }
        }
        send(initial, Geofence.GEOFENCE_TRANSITION_ENTER, lastLocation);
    }

    static synchronized void removeGeofences(PendingIntent pendingIntent) {
        fences.values().removeIf(r -> r.pendingIntent.equals(pendingIntent));
    }

    static synchronized void removeGeofences(List<String> requestIds) {
        for (String id : requestIds) {
            fences.remove(id);
        }
    }

    static synchronized void addListener(LocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static synchronized void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    static synchronized void addCallback(LocationCallback callback, Looper looper) {
        callbacks.put(callback, looper != null ? looper : Looper.getMainLooper());
    }

    static synchronized void removeCallback(LocationCallback callback) {
        callbacks.remove(callback);
    }

    static synchronized Location lastLocation() {
        return lastLocation;
    }

    static synchronized Status settingsStatus(Context context) {
        if (settingsSatisfied) {
            return Status.RESULT_SUCCESS;
        }
        Intent settings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", resolution);
    }

    // ---- triggers for a run ----

    /** The geofences registered now, by request id. */
    public static synchronized List<Geofence> registeredGeofences() {
        return new ArrayList<Geofence>(Collections.unmodifiableList(registrationsGeofences()));
    }

    private static List<zzbh> registrationsGeofences() {
        List<zzbh> list = new ArrayList<>();
        for (Registration r : fences.values()) {
            list.add(r.geofence);
        }
        return list;
    }

    /** Whether location is switched on for the settings checks (true by default). */
    public static synchronized void setLocationSettingsSatisfied(boolean satisfied) {
        settingsSatisfied = satisfied;
    }

    /**
     * Reports a location fix as the fused provider would: the listeners and callbacks get it on
     * their loopers, and each registered fence it moves into or out of fires ENTER or EXIT (if the
     * fence asked for that transition).
     */
    public static void reportLocation(final Location location) {
        List<LocationListener> toListeners;
        Map<LocationCallback, Looper> toCallbacks;
        List<Registration> entered = new ArrayList<>();
        List<Registration> exited = new ArrayList<>();
        synchronized (LocationStandIn.class) {
            lastLocation = location;
            toListeners = new ArrayList<>(listeners);
            toCallbacks = new LinkedHashMap<>(callbacks);
            // Expiration time and loitering delay are never checked, so fences never expire, and
            // DWELL fires only through fireGeofenceTransition, unlike the real service.
            for (Registration r : fences.values()) {
                boolean inside = isInside(r.geofence, location);
                if (inside && !r.inside) {
                    entered.add(r);
                } else if (!inside && r.inside) {
                    exited.add(r);
                }
                r.inside = inside;
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final LocationListener listener : toListeners) {
            main.post(() -> listener.onLocationChanged(location));
        }
        final LocationResult result = LocationResult.create(Collections.singletonList(location));
        for (Map.Entry<LocationCallback, Looper> entry : toCallbacks.entrySet()) {
            final LocationCallback callback = entry.getKey();
            new Handler(entry.getValue()).post(() -> callback.onLocationResult(result));
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
    }

    /**
     * Fires a geofence transition (Geofence.GEOFENCE_TRANSITION_*) for the registered fences with
     * these request ids, through the PendingIntent each was registered with. Returns how many
     * fences fired; fences that did not ask for this transition, or are not registered, are left out.
     */
    public static int fireGeofenceTransition(int transition, Location location, String... requestIds) {
        List<Registration> chosen = new ArrayList<>();
        synchronized (LocationStandIn.class) {
            for (String id : requestIds) {
                Registration r = fences.get(id);
                if (r != null && (r.geofence.getTransitionTypes() & transition) != 0) {
                    chosen.add(r);
                    r.inside = transition != Geofence.GEOFENCE_TRANSITION_EXIT;
                }
            }
        }
        send(chosen, transition, location);
        return chosen.size();
    }

    /** Sends a geofence error (e.g. 1000, GEOFENCE_NOT_AVAILABLE) to every registered PendingIntent. */
    public static void fireGeofenceError(int errorCode) {
        Map<PendingIntent, Context> targets = new LinkedHashMap<>();
        synchronized (LocationStandIn.class) {
            for (Registration r : fences.values()) {
                targets.put(r.pendingIntent, r.context);
            }
        }
        for (Map.Entry<PendingIntent, Context> target : targets.entrySet()) {
            Intent fillIn = new Intent();
            fillIn.putExtra(GeofencingEvent.EXTRA_ERROR_CODE, errorCode);
            sendIntent(target.getKey(), target.getValue(), fillIn);
        }
    }

    /** Forgets every fence, listener, fix and setting (between runs). */
    public static synchronized void reset() {
        fences.clear();
        listeners.clear();
        callbacks.clear();
        lastLocation = null;
        settingsSatisfied = true;
    }

    private static boolean isInside(zzbh geofence, Location location) {
        if (location == null) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                geofence.getLatitude(), geofence.getLongitude(), distance);
        return distance[0] <= geofence.getRadius();
    }

    /** One intent per PendingIntent, listing the fences of that intent that fired. */
    private static void send(List<Registration> fired, int transition, Location location) {
        Map<PendingIntent, List<Registration>> byIntent = new HashMap<>();
        for (Registration r : fired) {
            if ((r.geofence.getTransitionTypes() & transition) == 0) {
                continue;
            }
            List<Registration> list = byIntent.get(r.pendingIntent);
            if (list == null) {
                list = new ArrayList<>();
                byIntent.put(r.pendingIntent, list);
            }
            list.add(r);
        }
        for (Map.Entry<PendingIntent, List<Registration>> entry : byIntent.entrySet()) {
            ArrayList<byte[]> serialized = new ArrayList<>();
            for (Registration r : entry.getValue()) {
                serialized.add(r.geofence.toBytes());
            }
            Intent fillIn = new Intent();
            fillIn.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
            fillIn.putExtra(GeofencingEvent.EXTRA_GEOFENCE_LIST, serialized);
            if (location != null) {
                fillIn.putExtra(GeofencingEvent.EXTRA_TRIGGERING_LOCATION, location);
            }
            sendIntent(entry.getKey(), entry.getValue().get(0).context, fillIn);
        }
    }

    private static void sendIntent(PendingIntent pendingIntent, Context context, Intent fillIn) {
        try {
            pendingIntent.send(context, 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            synchronized (LocationStandIn.class) {
                fences.values().removeIf(r -> r.pendingIntent.equals(pendingIntent));
            }
        }
    }
}
