/*
 * Adds a form id to OptionInfo; getFormId reads a missing id as an empty string.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.util.Preconditions;

public class ContactUsEntryViewOptionInfo extends OptionInfo {
    public String formId;

    public String getFormId() {
        return Preconditions.nullToEmpty(formId);
    }
}
