/*
 * Keeps the builder's camera settings and, on start and stop, switches the running flag of a
 * barcode detector; autofocus has no effect here.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * Stand-in for Play services vision's CameraSource (Play services is not on this host): opens no
 * camera; while started, its detector takes the values a run hands to BarcodeDetector.scan.
 */
public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private final Context context;
    private final Detector<?> detector;
    private final int facing;
    private final boolean autoFocus;
    private final Size requestedSize;
    // the device camera once opened (none here: the torch code finds it null)
    private Camera camera;
    private Size previewSize;

    private CameraSource(Context context, Detector<?> detector, int facing, boolean autoFocus, Size requestedSize) {
        this.context = context;
        this.detector = detector;
        this.facing = facing;
        this.autoFocus = autoFocus;
        this.requestedSize = requestedSize;
    }

    public static class Builder {
        private final Context context;
        private final Detector<?> detector;
        private int facing = CAMERA_FACING_BACK;
        private boolean autoFocus;
        private Size requestedSize = new Size(1024, 768);

        public Builder(Context context, Detector<?> detector) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            this.context = context;
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            this.facing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            this.autoFocus = enabled;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.requestedSize = new Size(width, height);
            return this;
        }

        /**
         * The rate is dropped here, unlike Play services, which uses it to choose the camera's
         * preview frame rate.
         */
        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(context, detector, facing, autoFocus, requestedSize);
        }
    }

    public CameraSource start() throws IOException {
        // The requested size is returned as is, while Play services picks the nearest size that
        // the camera supports.
        previewSize = requestedSize;
        if (detector instanceof BarcodeDetector) {
            ((BarcodeDetector) detector).setCameraRunning(true);
        }
        return this;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        return start();
    }

    public void stop() {
        previewSize = null;
        if (detector instanceof BarcodeDetector) {
            ((BarcodeDetector) detector).setCameraRunning(false);
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /** The preview size while started, else null. */
    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }
}
