/*
 * Holds a tour entry screen's header bar, media, editable flag and a route of BelnoRiaInfo stops;
 * validity depends only on the route being present and non-empty.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class FenbeLixTourEntryInfo implements Serializable, Validatable {

    public HeaderBarInfo headerBar;

    public MediaInfo media;

    /**
     * False when not set, as with any Java boolean field.
     */
    public boolean editable;

    public ArrayList<BelnoRiaInfo> route;

    public HeaderBarInfo getHeaderBar() {
        return headerBar;
    }

    public MediaInfo getMedia() {
        return media;
    }

    /**
     * @return list of tour stops, with invalid entries removed
     */
    public ArrayList<BelnoRiaInfo> getRoute() {
        // Passes the stored field to removeInvalid and returns that same list object, not a copy,
        // so callers and later calls share it.
        ValidationUtils.removeInvalid(route);
        return route;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isValid() {
        // Checks the route as stored; unlike getRoute, it does not call removeInvalid first.
        return route != null && !route.isEmpty();
    }
}
