/*
 * Colors the positive button of an alert dialog with the link text color once the dialog is shown.
 */
package app.entry.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

public class ColoredLinkDialogListener implements DialogInterface.OnShowListener {


    @NonNull
    public final EntryActivity activity;
    @NonNull
    public final AlertDialog dialog;

    public ColoredLinkDialogListener(@NonNull EntryActivity activity, @NonNull AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The buttons exist only after the dialog is shown, which is why this runs in onShow; it
        // uses the stored dialog, not the parameter.
        Button btn = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorLinkText));
    }
}
