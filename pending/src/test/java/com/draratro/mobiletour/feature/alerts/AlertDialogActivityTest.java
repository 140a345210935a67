package com.draratro.mobiletour.feature.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The copy dialog that a copy_clipboard action opens: copy puts the text on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogActivityTest {

    @Test
    public void copyPutsTheTextOnTheClipboardAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AlertDialogActivity.class)
                .putExtra("dialogTitle", "Wi-Fi").putExtra("dialogDescription", "Visitor network password")
                .putExtra("text", "visit-2024").putExtra("label", "password");
        AlertDialogActivity activity = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("visit-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The dialog goes with the tap, and the activity with it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
