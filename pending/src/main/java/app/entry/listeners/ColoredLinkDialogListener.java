package app.entry.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.psatour.R;

import e.b.k.j_2;

/**
 * Recolors the dialog's positive button once the dialog is shown.
 */
public class ColoredLinkDialogListener implements DialogInterface.OnShowListener {


    @NonNull
    public final EntryActivity activity;
    @NonNull
    public final j_2 dialog;

    public ColoredLinkDialogListener(@NonNull EntryActivity activity, @NonNull j_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Buttons exist only after the dialog is shown, so the lookup must run in onShow rather
        // than at construction.
        Button btn = this.dialog.c.a(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(e.i.j.a.getColor(activity, R.color.colorLinkText));
    }
}
