/*
 * Runs on the main thread to replace any open dialog of the AR screen with a non-cancelable error
 * dialog and hide the overlay; OK then finishes the screen's activity.
 */
package app.camera.ar.playback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draratro.mobiletour.feature.camera.ar.playback.VuforiaARControlHandler;

/**
 * Shows the AR set-up error; OK closes the camera screen.
 */
public class ShowErrorTask implements Runnable {

    public final VuforiaARControlHandler handler;
    public final String message;

    public ShowErrorTask(VuforiaARControlHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        final Activity activity = handler.activity;
        // A finishing or missing activity can't host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismissing the handler's earlier dialog keeps only one dialog on screen.
        if (handler.dialog != null) {
            handler.dialog.dismiss();
        }
        handler.setOverlayVisible(false);
        // Not cancelable, so back or an outside tap can't dismiss it; only OK leaves, and it
        // finishes the activity.
        handler.dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .create();
        handler.dialog.show();
    }
}
