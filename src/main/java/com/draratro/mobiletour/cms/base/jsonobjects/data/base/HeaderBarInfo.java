/*
 * Holds header bar settings: title, media and accessibility texts, click actions, and flags for
 * the drawer, search and filtering. No validation is done, so any object field may be null and
 * every flag defaults to false.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import java.io.Serializable;
import java.util.ArrayList;

public class HeaderBarInfo implements Serializable {
    public String title;
    public String titleAccessibilityText;
    public MediaInfo media;
    public ArrayList<ClickActionInfo> clickActions;
    public String mediaAccessibilityText;
    public boolean showDrawer;
    public boolean showSearch;
    public boolean allowFiltering;

    /**
     * Sets only the drawer flag and the title; showSearch and allowFiltering stay false and the
     * other fields stay null.
     */
    public HeaderBarInfo(boolean showDrawer, String title) {
        this.showDrawer = showDrawer;
        this.title = title;
    }

    public HeaderBarInfo() {}

    public boolean allowFiltering() { return allowFiltering; }

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getMediaAccessibilityText() {
        return this.mediaAccessibilityText;
    }

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    public void setShowDrawer(boolean showDrawer) {
        this.showDrawer = showDrawer;
    }

    public boolean showDrawer() {
        return showDrawer;
    }

    public boolean shouldShowSearch() {
        return showSearch;
    }
}
