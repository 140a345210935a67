/*
 * Single-line text field whose icon, hint and input type come from the entry info. createView must
 * run before the other methods because it binds editText, and for referral entries it pre-fills
 * the field with the referral text passed in. validate checks for required input first, then
 * applies the entry's validation rules in order and returns the first failing message.
 */
package app.contact.ui.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.util.MediaUriResolver;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.psatour.R;

public class TextFormEntry extends FormEntry {
    /**
     * Used only when the entry is marked as a referral.
     */
    public String referralText;
    public EditText editText;
    public ContactUsFormEntryInfo entryInfo;
    public MediaUriResolver resourceHelper;
    public LayoutInflater inflater;
    public ViewGroup parent;

    public TextFormEntry(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent, LayoutInflater inflater, MediaUriResolver resourceHelper, String referralText) {
        this.resourceHelper = resourceHelper;
        this.entryInfo = formEntryInfo;
        this.referralText = referralText;
        this.inflater = inflater;
        this.parent = parent;
    }

    @Override
    public void setValue(String value) {
        editText.setText(value);
    }

    @Override
    public View createView() {
        View formView = inflater.inflate(R.layout.form_entry, parent, false);
        ImageView iconImageView = formView.findViewById(R.id.icon_image_view);
        editText = formView.findViewById(R.id.entry_edit_text);


        ContactUsFormEntryInfo entryInfo = this.entryInfo;
        loadIcon(entryInfo, iconImageView, resourceHelper);
        String referralText = this.referralText;
        EditText editText = this.editText;

        String hint = entryInfo.getHint();
        editText.setHint(hint);
        // The entry info supplies the Android input type value that the keyboard uses.
        editText.setInputType(entryInfo.getInputType().inputType);

        if (entryInfo.isReferral()) {
            editText.setText(referralText);
        }
        return formView;
    }

    @Override
    public void requestFocus() {
        editText.requestFocus();
    }

    @Override
    public String getValue() {
        return editText.getText().toString();
    }

    @Override
    public String validate(ContactUsFormEntryInfo entryInfo) {
        String text = getValue();
        String error = "";
        boolean required = entryInfo.isRequired();
        // An empty required field reports the required message; an empty optional field passes.
        // Either way the validation rules are skipped.
        if (required && TextUtils.isEmpty(text)) {
            error = resourceHelper.getString(R.string.required_string);
        } else if (!TextUtils.isEmpty(text)) {
            for (FormEntryValidationInfo entryValidationInfo : entryInfo.getValidations()) {
                // only the first validation type is supported
                switch (entryValidationInfo.getType().ordinal()) {
                    // The switch uses the enum ordinal, so it depends on the order in which the
                    // validation types are declared.
                    case 0: {
                        boolean matched = false;
                        // The rule passes when the text contains any one of the filter strings.
                        // For filters @ and a dot, ab fails and a@b passes. An empty filter list
                        // always fails.
                        for (String filter : entryValidationInfo.getFilter()) {
                            if (text.contains(filter)) {
                                matched = true;
                            }
                        }
                        if (!matched) {
                            // Returns at once, so later rules are not checked and the first
                            // failing rule's message wins.
                            return entryValidationInfo.getMessage();
                        }
                        break;
                    }
                    default: {
                        // Unknown types are logged and skipped, so that rule never marks the field
                        // as invalid.
                        Logger.log("f", "Found a validation type not supported! Ignoring...");
                    }
                }

            }
        }
        return error;
    }

    @Override
    public void showError(String error) {
        // EditText shows the message in its error popup, and a null message clears it.
        editText.setError(error);
    }


}
