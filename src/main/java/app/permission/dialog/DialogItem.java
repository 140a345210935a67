/*
 * Holds the permission dialog's texts and button callbacks in public fields, and dismisses the
 * dialog with or without allowing state loss.
 */
package app.permission.dialog;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The permission dialog's model for DialogButtonsBinding: texts, settings flag and button callbacks. */
public class DialogItem extends DialogFragment {

    public String title;
    public String description;
    public boolean goToSettings;
    public Function0<Unit> onPositiveClick;
    public Function0<Unit> onNegativeClick;

    public void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        // Without a fragment manager the fragment is not attached and there is nothing to dismiss,
        // so the call just returns; fromOnDismiss is not read.
        if (getFragmentManager() == null) {
            return;
        }
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
