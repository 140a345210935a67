/*
 * Opens the spinner's dropdown when the spinner gains focus, but only once it is attached to a
 * window, since the popup needs a window token to show.
 */
package app.contact.ui.form;

import android.view.View;
import android.widget.Spinner;

public class SpinnerFocusListener implements View.OnFocusChangeListener {
    public final Spinner spinner;

    public SpinnerFocusListener(SpinnerFormEntry spinnerContactFormEntry, Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && spinner.getWindowToken() != null) {
            spinner.performClick();
        }
    }
}
