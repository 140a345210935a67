/*
 * Holds the contact form read from CMS data and counts it as usable when both the header bar and
 * the entries are present; the title and links are not checked. getLinks returns a non-null list
 * even when links are missing.
 */
package com.draratro.mobiletour.feature.legacycontact;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CMS feature of the legacy contact screen: one form (title, entries, links) with its header bar.
 */
public class LegacyContactUsFormInfo implements Serializable, Validatable {
    public String title;
    public HeaderBarInfo headerBar;
    public ArrayList<ContactUsFormEntryInfo> formEntries;
    public ArrayList<ClickActionInfo> links;

    public String getTitle() {
        return title;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    public ArrayList<ContactUsFormEntryInfo> getFormEntries() {
        return formEntries;
    }

    public ArrayList<ClickActionInfo> getLinks() {
        // Null links give a new empty list on each call, so adding to the result does not change
        // this object.
        return links == null ? new ArrayList<ClickActionInfo>() : links;
    }

    @Override
    public boolean isValid() {
        // A valid form may still have a null title or null links.
        return headerBar != null && formEntries != null;
    }
}
