/*
 * Shows an alert that cannot be cancelled, telling the user a QR scan failed, with the fragment's
 * activity as its context. Its only button clears the fragment's scanFailed flag, which lets
 * barcode processing run again, and then closes the dialog.
 */
package app.camera.qr.handler;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.camera.qr.QRCameraFragment;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

public class ErrorDialogRunnable implements Runnable {

    public final QRCameraFragment fragment;

    public ErrorDialogRunnable(QRCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        // With no cancel, the OK button is the only way out, and that button is what resets
        // scanFailed.
        builder.setCancelable(false);
        builder.setTitle(R.string.qr_error_dialog_title);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(R.string.qr_error_message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.scanFailed = false;
                dialog.dismiss();
            }
        });
        builder.show();

    }
}
