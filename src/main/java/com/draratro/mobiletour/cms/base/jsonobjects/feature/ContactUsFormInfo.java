/*
 * Holds one contact-us form: its title, entries, links, an email-validation flag and a form id,
 * which ContactUsFeatureInfo overwrites with the map key on each lookup.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import java.util.ArrayList;

public class ContactUsFormInfo implements Validatable {
    public String title;
    public boolean validatesEmail;
    public String formId;
    public ArrayList<ContactUsFormEntryInfo> formEntries;
    public ArrayList<ClickActionInfo> links;

    public ArrayList<ContactUsFormEntryInfo> getFormEntries() {
        return formEntries;
    }

    public String getFormId() {
        return formId;
    }

    public ArrayList<ClickActionInfo> getLinks() {
        return links == null ? new ArrayList<ClickActionInfo>() : links;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isValid() {
        // Only the entry list is required to be non-null, so an empty list still passes; unlike
        // getLinks, getFormEntries has no empty-list fallback and returns null when this check
        // fails.
        return formEntries != null;
    }

    public void setFormId(String key) {
        formId = key;
    }

    public boolean shouldValidateEmail() {
        return validatesEmail;
    }
}
