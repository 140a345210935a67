/*
 * Holds the prompt dialog's texts and button visibility in observable fields so that bound views
 * update when these change, and dismisses the dialog with or without allowing state loss.
 */
package app.prompt.dialog;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The prompt dialog's observable model for PromptBinding. */
public class PromptItem extends DialogFragment {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    /**
     * Both buttons show until a caller sets these to false.
     */
    public final ObservableBoolean positiveVisible = new ObservableBoolean(true);
    public final ObservableBoolean negativeVisible = new ObservableBoolean(true);
    /**
     * Each button-text field is created on first access of its lazy value.
     */
    public final Lazy<ObservableField<String>> positiveTextDelegate = LazyKt.lazy(ObservableField::new);
    public final Lazy<ObservableField<String>> negativeTextDelegate = LazyKt.lazy(ObservableField::new);
    public Function0<Unit> onPositiveClick;
    public Function0<Unit> onNegativeClick;

    public void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        // Not attached to a fragment manager means nothing to dismiss, so the call returns;
        // fromOnDismiss is not read.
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
