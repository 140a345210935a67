/*
 * Drop-down field for a form entry whose choices come from the entry's option list. getView
 * inflates form_spinner, loads the icon, and builds the list with the hint as item 0 and the
 * options after it. It binds that list through an ArrayAdapter and stores the spinner and the
 * list, so every other method needs getView to have run first. Position 0 therefore stands for
 * "nothing chosen": validate treats it as missing for required entries, and getValue returns the
 * hint text there.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LegacyJsonSpinner extends LegacyJsonGeneratedInputField {
    /**
     * Used both for the adapter and for the required-field message; unlike the text fields, this
     * class takes the message from the Context, not from resourceRetriever.
     */
    public Context context;

    public ContactUsFormEntryInfo formEntryInfo;
    public List<String> spinnerOptions;
    public Spinner spinner;

    public MediaUriResolver resourceRetriever;
    public LayoutInflater inflater;
    public ViewGroup parent;

    public LegacyJsonSpinner(Context context, ContactUsFormEntryInfo formEntryInfo, ViewGroup parent,
                             LayoutInflater inflater, MediaUriResolver mediaDetector) {
        this.resourceRetriever = mediaDetector;
        this.formEntryInfo = formEntryInfo;
        this.inflater = inflater;
        this.context = context;
        this.parent = parent;
    }

    /**
     * Makes the spinner focusable and opens it when it gains focus.
     */
    private void forceSpinnerOpenOnFocus(final Spinner spinner) {
        spinner.setFocusable(true);
        spinner.setFocusableInTouchMode(true);

        spinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // performClick opens the drop-down, which needs the spinner to be attached to
                    // a window; while there is no window token, a focus change does nothing.
                    if (spinner.getWindowToken() != null) {
                        spinner.performClick();
                    }
                }
            }
        });
    }

    /**
     * Sets up the spinner using an adapter and attaches a listener to it
     *
     * @param context A Context object which is used to create the spinner
     * @param entries A list of strings which contain the entries that the spinner displays to the screen
     * @param spinner The actual spinner object
     * @param prompt  The prompt that the spinner display to the user.
     */
    private void setUpSpinner(Context context, final List<String> entries, Spinner spinner, String prompt) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_textview, entries);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.platy_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setPrompt(prompt);
        forceSpinnerOpenOnFocus(spinner);
    }

    public List<String> getSpinnerOptions() {
        ArrayList<OptionInfo> optionInfos = formEntryInfo.getOptions();

        List<String> strings = new ArrayList<>();

        // The hint goes first so that position 0 is a placeholder and real options start at index
        // 1; options A and B give the list hint, A, B.
        strings.add(formEntryInfo.getHint());

        for (OptionInfo optionInfo : optionInfos) {
            strings.add(optionInfo.getOption());
        }
        return strings;
    }

    public String getValue() {
        // With nothing chosen this returns the hint string, not an empty value.
        return spinner.getSelectedItem().toString();
    }

    public View getView() {
        View formEntryView = inflater.inflate(R.layout.form_spinner, parent, false);
        spinner = (Spinner) formEntryView.findViewById(R.id.spinner);
        ImageView imageView = (ImageView) formEntryView.findViewById(R.id.icon_image_view);

        populateImageView(formEntryInfo, imageView, resourceRetriever);

        spinnerOptions = getSpinnerOptions();

        setUpSpinner(context, spinnerOptions, spinner, formEntryInfo.getHint());
        return formEntryView;
    }

    public void populateValue(String value) {

        // Selects the first option equal to value; an unknown value leaves the selection as it
        // was, and a value equal to the hint selects position 0.
        for (String spinnerOption : spinnerOptions) {
            if (spinnerOption.equals(value)) {
                spinner.setSelection(spinnerOptions.indexOf(spinnerOption));
                break;
            }
        }
    }

    public void requestFocus() {
        spinner.requestFocus();
    }

    /**
     * Puts the error on the spinner's first child, which it casts to TextView; getChildAt(0)
     * returns null until the spinner has laid out its selected view.
     */
    public void setError(String message) {
        ((TextView) spinner.getChildAt(0)).setError(message);
    }

    @Override
    public String validate(ContactUsFormEntryInfo formEntryInfo,
                           Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> errorToValidationFailureMap) {
        // Position 0 is the hint row added by getSpinnerOptions, so a required entry still on it
        // fails, while an optional entry passes whatever is selected.
        if (formEntryInfo.isRequired() && spinner.getSelectedItemPosition() == 0) {
            return context.getString(R.string.required_string);
        }

        return "";
    }
}
