package com.vuforia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Vuforia engine's ObjectTracker (Vuforia is not on this host): holds data sets
 * and which are active. It sees nothing itself: a run reports a target of an active data set as
 * found ({@link #reportMarkerFound}) or lost; while the tracker is started, found targets appear
 * in every State until lost.
 */
public class ObjectTracker extends Tracker {

    private static final Type CLASS_TYPE = new Type((short) 1);

    private final List<DataSet> dataSets = new ArrayList<>();
    private final List<DataSet> activeDataSets = new ArrayList<>();
    private final Map<String, TrackableResult> seen = new LinkedHashMap<>();

    ObjectTracker() {
    }

    public static Type getClassType() {
        return CLASS_TYPE;
    }

    public synchronized DataSet createDataSet() {
        DataSet dataSet = new DataSet();
        dataSets.add(dataSet);
        return dataSet;
    }

    public synchronized boolean activateDataSet(DataSet dataSet) {
        if (!dataSets.contains(dataSet) || dataSet.getNumTrackables() == 0 || activeDataSets.contains(dataSet)) {
            return false;
        }
        activeDataSets.add(dataSet);
        return true;
    }

    public synchronized boolean deactivateDataSet(DataSet dataSet) {
        if (!activeDataSets.remove(dataSet)) {
            return false;
        }
        for (int i = 0; i < dataSet.getNumTrackables(); i++) {
            seen.remove(dataSet.getTrackable(i).getName());
        }
        return true;
    }

    public synchronized boolean destroyDataSet(DataSet dataSet) {
        if (activeDataSets.contains(dataSet)) {
            return false;
        }
        return dataSets.remove(dataSet);
    }

    @Override
    public synchronized void stop() {
        super.stop();
        seen.clear();
    }

    /**
     * Stand-in trigger: the camera sees the target with this name at this pose (3x4 row-major,
     * camera coordinates). Returns false when the tracker is not started or no active data set
     * holds such a target.
     */
    public synchronized boolean reportMarkerFound(String name, Matrix34F pose) {
        if (!isStarted()) {
            return false;
        }
        for (DataSet dataSet : activeDataSets) {
            Trackable trackable = dataSet.find(name);
            if (trackable != null) {
                seen.put(name, new TrackableResult(trackable, pose, TrackableResult.STATUS.TRACKED));
                return true;
            }
        }
        return false;
    }

    /** Stand-in trigger: the target leaves the camera's view. */
    public synchronized void reportMarkerLost(String name) {
        seen.remove(name);
    }

    synchronized State currentState() {
        return new State(isStarted() ? new ArrayList<>(seen.values()) : new ArrayList<TrackableResult>());
    }
}
