package com.google.android.gms.location;

import com.google.android.gms.internal.location.zzbh;

/** Stand-in for Play services' Geofence (Play services is not on this host): a circular region with the transitions to report. */
public interface Geofence {

    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private int transitionTypes;
        private boolean circular;
        private double latitude;
        private double longitude;
        private float radius;
        private long expirationDuration = Long.MIN_VALUE;
        private int loiteringDelay = -1;
        private int notificationResponsiveness;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.circular = true;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis < 0 ? NEVER_EXPIRE : durationMillis;
            return this;
        }

        public Builder setLoiteringDelay(int delayMillis) {
            this.loiteringDelay = delayMillis;
            return this;
        }

        public Builder setNotificationResponsiveness(int millis) {
            this.notificationResponsiveness = millis;
            return this;
        }

        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            if ((transitionTypes & GEOFENCE_TRANSITION_DWELL) != 0 && loiteringDelay < 0) {
                throw new IllegalArgumentException("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL.");
            }
            if (expirationDuration == Long.MIN_VALUE) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            if (!circular) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            long expiration = expirationDuration == NEVER_EXPIRE ? NEVER_EXPIRE
                    : System.currentTimeMillis() + expirationDuration;
            return new zzbh(requestId, transitionTypes, latitude, longitude, radius, expiration,
                    notificationResponsiveness, Math.max(loiteringDelay, 0));
        }
    }
}
