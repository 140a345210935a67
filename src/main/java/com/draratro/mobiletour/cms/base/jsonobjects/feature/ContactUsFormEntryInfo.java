/*
 * Describes one form field: its widget type and keyboard input type (strings mapped to enums),
 * options, hint, media, flags, validations and an optional default date. Getters replace missing
 * lists with fresh empty lists and a missing hint with an empty string, so callers need not
 * null-check those.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.util.DateUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.util.ArrayList;
import java.util.Date;

public class ContactUsFormEntryInfo {
    public ArrayList<OptionInfo> options;
    public String type;
    public String inputType;
    public String formKey;
    public String hint;
    public MediaInfo media;
    public boolean isReferral;
    public boolean isRequired;
    public String defaultDate;
    public boolean shouldPersist;
    public ArrayList<FormEntryValidationInfo> validation;

    public Date getDefaultDate() {
        Date date = null;
        if (!TextUtils.isEmpty(defaultDate)) {
            // Uses the same pattern as GeofenceInfo.DATE_FORMAT; a null or empty string returns
            // null without any parsing.
            date = DateUtils.parseDate(defaultDate, "MM/dd/yyyy HH:mm:ssZ");
        }

        return date;
    }

    public String getFormKey() {
        return formKey;
    }

    public String getHint() {
        return hint == null ? "" : hint;
    }

    /**
     * Unrecognised or missing strings map to EditTextInputType.TEXT here; getType likewise maps
     * them to FormEntryType.UNKNOWN.
     */
    public EditTextInputType getInputType() {
        return EditTextInputType.getInputType(inputType);
    }

    public MediaInfo getMedia() {
        return media;
    }

    public ArrayList<OptionInfo> getOptions() {
        return options == null ? new ArrayList<OptionInfo>() : options;
    }

    public boolean getShouldPersist() {
        return shouldPersist;
    }

    public FormEntryType getType() {
        return FormEntryType.getType(type);
    }

    public ArrayList<FormEntryValidationInfo> getValidations() {
        return validation == null ? new ArrayList<FormEntryValidationInfo>() : validation;
    }

    public boolean isReferral() {
        return isReferral;
    }

    public boolean isRequired() {
        return isRequired;
    }
}
