package com.vuforia;

/** Stand-in for the Vuforia engine's TrackableResult (Vuforia is not on this host): a target seen in a frame, with its pose. */
public class TrackableResult {

    public static final class STATUS {
        public static final int NO_POSE = 0;
        public static final int LIMITED = 1;
        public static final int DETECTED = 2;
        public static final int TRACKED = 3;
        public static final int EXTENDED_TRACKED = 4;

        private STATUS() {
        }
    }

    private final Trackable trackable;
    private final Matrix34F pose;
    private final int status;

    TrackableResult(Trackable trackable, Matrix34F pose, int status) {
        this.trackable = trackable;
        this.pose = pose;
        this.status = status;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public Matrix34F getPose() {
        return pose;
    }

    public int getStatus() {
        return status;
    }
}
