package com.vuforia;

/** Stand-in for the Vuforia engine's HINT constants (Vuforia is not on this host). */
public final class HINT {
    public static final int HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS = 0;
    public static final int HINT_MAX_SIMULTANEOUS_OBJECT_TARGETS = 1;

    private HINT() {
    }
}
