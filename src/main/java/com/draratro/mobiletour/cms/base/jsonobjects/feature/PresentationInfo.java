/*
 * Holds one presentation entry with a title, short description, detail, tags and click actions.
 * Only the tags getter replaces a missing list; getClickActions can return null.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PresentationInfo implements Serializable {

    public ArrayList<ClickActionInfo> clickActions;
    public String detail;
    public String shortDescription;
    public ArrayList<String> tags;
    public String title;

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    public String getDetail() {
        return detail;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ArrayList<String> getTags() {
        // A null tag list gives a new empty list on each call, so callers can iterate without a
        // null check but cannot add to the stored tags through it.
        if (tags != null) {
            return tags;
        } else {
            return new ArrayList<>();
        }
    }

    public String getTitle() {
        return title;
    }
}
