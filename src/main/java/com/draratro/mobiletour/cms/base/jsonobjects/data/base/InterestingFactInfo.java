/*
 * Holds a fact entry with a title, description, media and click actions; it has no validation or
 * defaults, so any getter may return null.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import java.io.Serializable;
import java.util.ArrayList;

public class InterestingFactInfo implements Serializable {
    public String title;
    public String description;
    public MediaInfo media;
    public ArrayList<ClickActionInfo> clickActions;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }
}
