package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import java.util.ArrayList;

/**
 * Guided tour section.
 */
public class GuidedTourItemInfo implements Validatable {
    /**
     * Heading at the top of the section
     */
    public String header;

    /**
     * Array of card objects.
     */
    public ArrayList<CardInfo> items;


    public String getHeader() {
        return header;
    }

    /**
     * Get the card items
     */
    public ArrayList<CardInfo> getItems() {
        // Modifies the stored items list in place before returning it, so invalid cards are gone
        // from this object after the first call.
        ValidationUtils.removeInvalid(items);
        return items;
    }

    /**
     * Reads the field without filtering first, so the answer can count invalid cards until
     * getItems has run. A null list throws.
     */
    public boolean isSingleCard() {
        return items.size() == 1;
    }

    @Override
    public boolean isValid() {
        return items != null && getItems().size() > 0;
    }
}
