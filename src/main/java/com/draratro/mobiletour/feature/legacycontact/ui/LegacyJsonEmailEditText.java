/*
 * Email variant of the text field. Its value is lower-cased, and validate checks whether a value
 * is present and whether it is a valid email before running the inherited filter rules.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.psatour.R;

import java.util.Locale;
import java.util.Map;

/**
 * Email field. Its value is lower-cased with the root locale, so the device locale does not
 * change which characters come back.
 */
public class LegacyJsonEmailEditText extends LegacyJsonEditText {

    public LegacyJsonEmailEditText(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent,
                                   LayoutInflater inflater, MediaUriResolver mediaDetector,
                                   String referral) {
        super(formEntryInfo, parent, inflater, mediaDetector, referral);
    }

    @Override
    public String getValue() {
        // Validation and callers see the lower-cased value, while the text shown on screen keeps
        // the case the user typed.
        return editText.getText().toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public String validate(ContactUsFormEntryInfo formEntryInfo,
                           Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> errorToValidationFailureMap) {
        String editTextValue = getValue();

        // Checks run in order: required, then email format, then the base class rules; the first
        // stage that fails supplies the message.
        if (formEntryInfo.isRequired() && TextUtils.isEmpty(editTextValue)) {
            return resourceRetriever.getString(R.string.required_string);
        }

        if (!Preconditions.isValidEmail(editTextValue)) {
            return resourceRetriever.getString(R.string.email_invalid);
        }

        return super.validate(formEntryInfo, errorToValidationFailureMap);
    }
}
