/*
 * Describes a titled entry screen that lists options, each tied to a form id, and finds the option
 * that matches a given form id.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactUsEntryViewInfo implements Validatable, Serializable {
    public String title;
    public ArrayList<ContactUsEntryViewOptionInfo> options;

    /**
     * Linear scan that returns the first option whose form id equals the argument, or null if none
     * does; options must be non-null here, and a null formId never matches because getFormId turns
     * a missing id into an empty string.
     */
    public ContactUsEntryViewOptionInfo getOptionForFormId(String formId) {
        for (ContactUsEntryViewOptionInfo option : options) {
            if (option.getFormId().equals(formId)) {
                return option;
            }
        }
        return null;
    }

    public ArrayList<ContactUsEntryViewOptionInfo> getOptions() {
        return options;
    }

    public String getTitle() {
        return Preconditions.nullToEmpty(title);
    }

    @Override
    public boolean isValid() {
        return title != null && !title.isEmpty() && options != null && !options.isEmpty();
    }
}
