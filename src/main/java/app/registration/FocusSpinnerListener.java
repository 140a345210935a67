/*
 * Opens a spinner's dropdown as soon as the spinner gains focus, by simulating a click on it.
 */
package app.registration;

import android.view.View;
import android.widget.Spinner;

import com.draratro.mobiletour.feature.registration.RegistrationActivity;

public class FocusSpinnerListener implements View.OnFocusChangeListener {

    public final Spinner spinner;

    public FocusSpinnerListener(RegistrationActivity registrationActivity, Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            // Only open the menu while the spinner is attached to a window
	        if (spinner.getWindowToken() != null) {
		        spinner.performClick();
	        }
        }
    }
}
