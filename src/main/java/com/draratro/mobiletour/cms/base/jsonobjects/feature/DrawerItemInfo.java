/*
 * Describes one navigation drawer item: an id, titles with accessibility texts, media, a
 * CardConfigInfo, click actions and flags marking it as the home or inbox item. Only getId guards
 * against null, returning an empty string; every other getter returns its field as is, so title,
 * media and clickActions may be null.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawerItemInfo implements Serializable {
    public String id;
    public String title;
    public String titleAccessibilityText;
    public String mediaAccessibilityText;
    public String altTitle;
    public MediaInfo media;
    public CardConfigInfo config;
    public ArrayList<ClickActionInfo> clickActions;
    public boolean isHome;
    public boolean isInbox;

    /**
     * Unlike FooterInfo.getClickactions, there is no empty-list fallback here.
     */
    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    public CardConfigInfo getConfig() {
        return config;
    }

    public String getId() {
        return Preconditions.nullToEmpty(id);
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getMediaAccessibilityText() {
        return mediaAccessibilityText;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isInbox() {
        return isInbox;
    }
}
