package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Section information within the information list
 */
public class PresentationSectionInfo implements Serializable, Validatable{

    /**
     * Array of Entry objects.
     */
    public ArrayList<PresentationInfo> items;

    /**
     * Title name within the section.
     */
    public String title;

    /**
     * Return the presentation items
     */
    public ArrayList<PresentationInfo> getItems() {
        return items;
    }

    /**
     * Return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns whether valid data is held.
     *
     * @return TRUE if valid data is held
     */
    @Override
    public boolean isValid() {
        // Items are only counted, not validated, and the title may be empty.
        return (items!=null && items.size() > 0);
    }
}
