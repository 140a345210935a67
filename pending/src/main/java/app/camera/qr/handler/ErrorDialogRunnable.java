package app.camera.qr.handler;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.camera.qr.QRCameraFragment;
import com.draratro.psatour.R;

import e.b.k.j_2;

/**
 * Shows the QR error dialog; dismissing it with OK is the only path here that clears scanFailed
 * and re-enables barcode handling.
 */
public class ErrorDialogRunnable implements Runnable {

    public final QRCameraFragment fragment;

    public ErrorDialogRunnable(QRCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        j_2.a builder = new j_2.a(fragment.activity);
        // Keeps the dialog from being cancelled without pressing OK, which would leave scanFailed
        // set.
        builder.a.r = false;
        builder.b(R.string.qr_error_dialog_title);
        builder.a.c = android.R.drawable.ic_dialog_alert;
        builder.a(R.string.qr_error_message);
        builder.b(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.scanFailed = false;
                dialog.dismiss();
            }
        });
        builder.b();

    }
}
