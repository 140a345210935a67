/*
 * A header with its list of zoomable image items.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

public class ZoomableImageListItemsInfo implements Serializable, Validatable {

    public String header;

    public ArrayList<ZoomableImageItemInfo> items;

    public String getHeader() {
        return header;
    }

    public ArrayList<ZoomableImageItemInfo> getItems() {
        return items;
    }

    @Override
    public boolean isValid() {
        // Valid when the items list exists, even if it is empty; the items are not checked one by
        // one, and the header is optional.
        return items != null;
    }
}
