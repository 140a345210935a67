package com.google.android.gms.location;

import com.google.android.gms.internal.location.zzbh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play services' GeofencingRequest (Play services is not on this host): the fences to add and the initial trigger. */
public class GeofencingRequest {

    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 2;
    public static final int INITIAL_TRIGGER_DWELL = 4;

    private final List<zzbh> geofences;
    private final int initialTrigger;
    private final String tag;

    public GeofencingRequest(List<zzbh> geofences, int initialTrigger, String tag) {
        this.geofences = Collections.unmodifiableList(new ArrayList<>(geofences));
        this.initialTrigger = initialTrigger;
        this.tag = tag;
    }

    public List<Geofence> getGeofences() {
        return new ArrayList<Geofence>(geofences);
    }

    public int getInitialTrigger() {
        return initialTrigger;
    }

    public static final class Builder {
        private final List<zzbh> geofences = new ArrayList<>();
        private int initialTrigger = INITIAL_TRIGGER_ENTER | INITIAL_TRIGGER_DWELL;

        public Builder addGeofence(Geofence geofence) {
            if (!(geofence instanceof zzbh)) {
                throw new IllegalArgumentException("Geofence must be created using Geofence.Builder.");
            }
            geofences.add((zzbh) geofence);
            return this;
        }

        public Builder addGeofences(List<Geofence> list) {
            // A null list throws NullPointerException here, while Play services' builder ignores a
            // null or empty list.
            for (Geofence geofence : list) {
                if (geofence != null) {
                    addGeofence(geofence);
                }
            }
            return this;
        }

        public Builder setInitialTrigger(int trigger) {
            initialTrigger = trigger;
            return this;
        }

        public GeofencingRequest build() {
            if (geofences.isEmpty()) {
                throw new IllegalArgumentException("No geofence has been added to this request.");
            }
            return new GeofencingRequest(geofences, initialTrigger, "");
        }
    }
}
