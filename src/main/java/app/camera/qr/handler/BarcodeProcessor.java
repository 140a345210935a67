/*
 * Turns camera barcode detections into QR scans for the owning fragment, acting as the detector's
 * processor. Each batch looks only at the first detected item and passes its raw text to the
 * fragment's scanQrCode, unless scanning has failed or the fragment already holds a barcode with
 * the same raw value. The fragment's barcode field is what stops repeats: it is set before each
 * scan and cleared when parsing throws, when a batch is empty and while scanFailed is set.
 */
package app.camera.qr.handler;

import com.crashlytics.android.Crashlytics;

import android.util.SparseArray;
import ads.bridge.Logger;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonSyntaxException;
import com.draratro.mobiletour.feature.camera.qr.QRCameraFragment;

public class BarcodeProcessor implements Detector.Processor<com.google.android.gms.vision.barcode.Barcode> {

    public final QRCameraFragment fragment;

    public BarcodeProcessor(QRCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void receiveDetections(Detector.Detections<com.google.android.gms.vision.barcode.Barcode> detections) {
        final SparseArray<com.google.android.gms.vision.barcode.Barcode> detectedList = detections.getDetectedItems();
        // When this is false, the else branch clears the remembered barcode, so the same code is
        // scanned again once scanFailed is reset.
        if(!fragment.scanFailed && detectedList.size() != 0) {
            final com.google.android.gms.vision.barcode.Barcode barcodeItem = detectedList.valueAt(0);
            if(barcodeItem != null) {
                // A code held in view gives repeated detections with the same raw value, and only
                // a change starts a new scan.
                if (fragment.barcode == null || !fragment.barcode.rawValue.equals(barcodeItem.rawValue)) {
                    final String rawValue = barcodeItem.rawValue;
                    Logger.debug(QRCameraFragment.TAG, "rawValue: " + rawValue, new Object[0]);
                    try {
                        fragment.barcode = barcodeItem;
                        fragment.scanQrCode(rawValue);
                    } catch (JsonSyntaxException e) {
                        Logger.error(QRCameraFragment.TAG, "Could not convert to QR Info Class: " + e.getMessage(), new Object[0]);
                        // Undoes the assignment above, so a code whose text failed to parse is not
                        // treated as already handled.
                        fragment.barcode = null;
                        Crashlytics.logException(e);
                    }
                }
            }
        } else {
            fragment.barcode = null;
        }
    }

    @Override
    public void release() {

    }
}
