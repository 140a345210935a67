/*
 * Text field for one contact form entry described by ContactUsFormEntryInfo. getView inflates the
 * form_entry layout, loads the entry's icon, and applies the hint, the input type and, for
 * referral entries, the referral text. The other methods read and write the EditText that getView
 * stores, so getView must run first or editText is still null. validate checks for an empty value
 * against the required flag, then applies each CONTAINS_ONE rule, logging and skipping any other
 * rule type.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import ads.bridge.Logger;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.psatour.R;

import java.util.Map;

public class LegacyJsonEditText extends LegacyJsonGeneratedInputField {
    public static final String TAG = LegacyJsonEditText.class.getSimpleName();
    public MediaUriResolver resourceRetriever;
    public ContactUsFormEntryInfo formEntryInfo;
    public String referralText;

    public EditText editText;
    public LayoutInflater inflater;
    public ViewGroup parent;

    public LegacyJsonEditText(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent,
                              LayoutInflater inflater, MediaUriResolver mediaDetector, String referral) {
        this.resourceRetriever = mediaDetector;
        this.formEntryInfo = formEntryInfo;
        this.referralText = referral;
        this.inflater = inflater;
        this.parent = parent;
    }

    /**
     * True when the value contains at least one filter string; the loop keeps scanning after a
     * match, and an empty filter list gives false. For example, filters "@" and "." with the value
     * "a.b" give true.
     */
    private boolean doesContainOne(String editTextValue, FormEntryValidationInfo validationInfo) {
        boolean foundFilter = false;
        for (String filter : validationInfo.getFilter()) {
            if (editTextValue.contains(filter)) {
                foundFilter = true;
            }
        }

        return foundFilter;
    }

    private void populateEditText(ContactUsFormEntryInfo formEntryInfo, EditText editText,
                                  String referral) {
        editText.setHint(formEntryInfo.getHint());
        // The entry's input type replaces the layout's; LegacyJsonDateEditText overrides it again
        // with TYPE_NULL after this runs.
        editText.setInputType(formEntryInfo.getInputType().inputType);

        // Only referral entries are prefilled, and non-referral ones start empty and show the
        // hint.
        if (formEntryInfo.isReferral()) {
            editText.setText(referral);
        }
    }

    public String getValue() {
        return editText.getText().toString();
    }

    public View getView() {
        View formEntryView = inflater.inflate(R.layout.form_entry, parent, false);

        ImageView imageView = (ImageView) formEntryView.findViewById(R.id.icon_image_view);
        editText = (EditText) formEntryView.findViewById(R.id.entry_edit_text);

        populateImageView(formEntryInfo, imageView, resourceRetriever);
        populateEditText(formEntryInfo, editText, referralText);

        return formEntryView;
    }

    public void populateValue(String value) {
        editText.setText(value);
    }

    public void requestFocus() {
        editText.requestFocus();
    }

    public void setError(String message) {
        editText.setError(message);
    }

    @Override
    public String validate(ContactUsFormEntryInfo formEntryInfo,
                           Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> errorToValidationFailureMap) {

        String editTextValue = getValue();

        // An empty optional value passes; the validations below only apply to entered text.
        if (TextUtils.isEmpty(editTextValue)) {
            // Both outcomes end validation here, so an optional empty field never reaches the rule
            // checks and reports no error.
            return formEntryInfo.isRequired() ? resourceRetriever.getString(R.string.required_string) : "";
        }

        // Returns the message of the first failing rule, in list order; later rules are not
        // checked.
        for (FormEntryValidationInfo info : formEntryInfo.getValidations()) {
            switch (info.getType()) {
                case CONTAINS_ONE:
                    if (!doesContainOne(editTextValue, info)) {
                        return info.getMessage();
                    }
                    break;

                default:
                    Logger.warn(TAG, "Found a validation type not supported! Ignoring...", new Object[0]);
            }
        }

        // An empty string tells the caller that every supported rule passed.
        return "";
    }
}
