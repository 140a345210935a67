/*
 * Describes a zoomable image screen: the main media, a description, a header bar and groups of
 * selectable image items.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ZoomableImageInfo implements Serializable, Validatable {

    public String description;

    public MediaInfo media;

    public ArrayList<ZoomableImageListItemsInfo> listItems;

    public HeaderBarInfo headerBar;

    public String getDescription() {
        return description;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    public ArrayList<ZoomableImageListItemsInfo> getListItems() {
        return listItems;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public ZoomableImageListItemsInfo getZoomableImageListItems() {
        // Returns only the first group; a null or empty listItems gives null.
        return listItems != null && !listItems.isEmpty() ? listItems.get(0) : null;
    }

    @Override
    public boolean isValid() {
        // Only the main media is checked; the description, header bar and groups are optional.
        return media != null && media.isValid();
    }
}
