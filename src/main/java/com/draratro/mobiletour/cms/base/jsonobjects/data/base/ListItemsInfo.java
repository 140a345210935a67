/*
 * Holds a header and a list of items. Reading the items passes the stored list through
 * ValidationUtils.removeInvalid and returns that same list.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;
import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

public class ListItemsInfo implements Serializable, Validatable {
    public String header;
    public ArrayList<ItemsInfo> items;

    public ListItemsInfo() {}

    public String getHeader() {
        return Preconditions.nullToEmpty(header);
    }

    public ArrayList<ItemsInfo> getItems() {
        ValidationUtils.removeInvalid(items);
        return items;
    }

    @Override
    public boolean isValid() {
        // getItems is called for both checks, so the list goes through removeInvalid again before
        // the emptiness test.
        return getItems() != null && !getItems().isEmpty();
    }
}
