package app.mobile.core.ui.permission;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Explains why a permission is asked for; its arguments carry the title and the message.
 */
public class PermissionExplanationDialog extends DialogFragment {

    public static final String TITLE_KEY = "permission_explanation_title";
    public static final String MESSAGE_KEY = "permission_explanation_message";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // Without arguments the dialog still shows, with no title or message and only the OK
        // button.
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString(TITLE_KEY))
                .setMessage(arguments.getString(MESSAGE_KEY))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** Hides the dialog; with allowStateLoss it may run after the state was saved. */
    public void hideDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        // Calling dismiss() after the state was saved throws IllegalStateException.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
