package com.vuforia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Vuforia engine's State (Vuforia is not on this host): the targets seen in one frame. */
public class State {

    private final List<TrackableResult> results;

    State(List<TrackableResult> results) {
        this.results = Collections.unmodifiableList(new ArrayList<>(results));
    }

    public int getNumTrackableResults() {
        return results.size();
    }

    public TrackableResult getTrackableResult(int index) {
        return results.get(index);
    }
}
