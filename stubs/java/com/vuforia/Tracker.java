package com.vuforia;

/** Stand-in for the Vuforia engine's Tracker (Vuforia is not on this host): started or stopped. */
public abstract class Tracker {

    private boolean started;

    public boolean start() {
        // Never fails, unlike Vuforia's start.
        started = true;
        return true;
    }

    public void stop() {
        started = false;
    }

    /** Whether the tracker is started. */
    public boolean isStarted() {
        return started;
    }
}
