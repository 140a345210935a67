package com.vuforia;

/** Stand-in for the Vuforia engine's StateUpdater (Vuforia is not on this host): the state of the latest frame. */
public class StateUpdater {

    StateUpdater() {
    }

    public State updateState() {
        return getLatestState();
    }

    public State getLatestState() {
        ObjectTracker tracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());
        return tracker != null ? tracker.currentState() : new State(java.util.Collections.<TrackableResult>emptyList());
    }
}
