/*
 * Email field built on the text entry. It checks for required input first, then the address
 * format, then the entry's own rules from the parent.
 */
package app.contact.ui.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.psatour.R;

import java.util.Locale;

/**
 * Text field whose value is lower-cased in the root locale before use, so the device locale does
 * not change it.
 */
public class EmailFormEntry extends TextFormEntry {

    public EmailFormEntry(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent, LayoutInflater inflater,
                          MediaUriResolver resourceHelper, String referralText) {
        super(formEntryInfo, parent, inflater, resourceHelper, referralText);
    }

    @Override
    public String getValue() {
        return editText.getText().toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public String validate(ContactUsFormEntryInfo entryInfo) {
        String error = "";
        String text = getValue();
        boolean required = entryInfo.isRequired();
        // The checks run in order, and the message from the first stage that fails is returned.
        // The format branch also runs for an empty optional field, so whether that field passes
        // depends on Preconditions.isValidEmail. The inherited rules run only after the format
        // check passes.
        if (required && TextUtils.isEmpty(text)) {
            error = resourceHelper.getString(R.string.required_string);
        } else if (!Preconditions.isValidEmail(text)) {
            error = resourceHelper.getString(R.string.email_invalid);
        } else {
            error = super.validate(entryInfo);
        }
        return error;
    }
}
