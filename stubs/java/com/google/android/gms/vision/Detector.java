package com.google.android.gms.vision;

import android.util.SparseArray;

/** Stand-in for Play services vision's Detector (Play services is not on this host): finds items in frames and hands them to its Processor. */
public abstract class Detector<T> {

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;
        private final boolean operational;

        public Detections(SparseArray<T> items, boolean operational) {
            this.items = items;
            this.operational = operational;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }

        public boolean detectorIsOperational() {
            return operational;
        }
    }

    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    /**
     * Always true here; Play services gives false until the detector's native code is ready.
     */
    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Detects the items in the frame and hands them to the processor. */
    public void receiveFrame(Frame frame) {
        deliver(detect(frame));
    }

    protected void deliver(SparseArray<T> items) {
        Processor<T> target;
        synchronized (this) {
            target = processor;
        }
        if (target != null) {
            target.receiveDetections(new Detections<>(items, isOperational()));
        }
    }

    public void release() {
        Processor<T> target;
        synchronized (this) {
            target = processor;
            processor = null;
        }
        if (target != null) {
            target.release();
        }
    }
}
