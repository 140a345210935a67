/*
 * Handles only the ObjectTracker type, unlike Vuforia, which also has other tracker types; for any
 * other type this stub gives null or false.
 */
package com.vuforia;

/** Stand-in for the Vuforia engine's TrackerManager (Vuforia is not on this host): one ObjectTracker at most. */
public final class TrackerManager {

    private static final TrackerManager INSTANCE = new TrackerManager();

    private final StateUpdater stateUpdater = new StateUpdater();
    private ObjectTracker objectTracker;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public synchronized Tracker initTracker(Type type) {
        if (!ObjectTracker.getClassType().equals(type) || objectTracker != null) {
            return null;
        }
        objectTracker = new ObjectTracker();
        return objectTracker;
    }

    public synchronized Tracker getTracker(Type type) {
        return ObjectTracker.getClassType().equals(type) ? objectTracker : null;
    }

    public synchronized boolean deinitTracker(Type type) {
        if (!ObjectTracker.getClassType().equals(type) || objectTracker == null) {
            return false;
        }
        objectTracker.stop();
        objectTracker = null;
        return true;
    }

    public StateUpdater getStateUpdater() {
        return stateUpdater;
    }
}
