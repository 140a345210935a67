package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services vision's BarcodeDetector (Play services is not on this host): it
 * decodes no pixels (detect() finds nothing). A run hands it what a camera would have read with
 * {@link #scan(String...)}: every detector whose CameraSource is running gets those values (of its
 * formats) as one frame's detections; no value means a frame with no barcode.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    private static final List<BarcodeDetector> live = new ArrayList<>();

    private final int formats;
    private boolean cameraRunning;

    private BarcodeDetector(int formats) {
        this.formats = formats;
        synchronized (live) {
            live.add(this);
        }
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        /**
         * The context is not kept here; Play services uses it to set up the detector.
         */
        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        return new SparseArray<>();
    }

    /** Called by CameraSource when its camera starts or stops feeding frames. */
    public void setCameraRunning(boolean running) {
        cameraRunning = running;
    }

    @Override
    public void release() {
        super.release();
        synchronized (live) {
            live.remove(this);
        }
    }

    /**
     * Stand-in trigger: the camera reads these QR values in one frame. Each running detector gets
     * them as detections, on the calling thread. Returns how many detectors got the frame.
     */
    public static int scan(String... rawValues) {
        return scan(Barcode.QR_CODE, rawValues);
    }

    /** As {@link #scan(String...)}, for barcodes of the given format. */
    public static int scan(int format, String... rawValues) {
        List<BarcodeDetector> targets;
        synchronized (live) {
            targets = new ArrayList<>(live);
        }
        int delivered = 0;
        for (BarcodeDetector detector : targets) {
            if (!detector.cameraRunning) {
                continue;
            }
            SparseArray<Barcode> items = new SparseArray<>();
            if (detector.formats == Barcode.ALL_FORMATS || (detector.formats & format) != 0) {
                for (int i = 0; i < rawValues.length; i++) {
                    items.put(i, new Barcode(format, rawValues[i]));
                }
            }
            detector.deliver(items);
            delivered++;
        }
        return delivered;
    }
}
