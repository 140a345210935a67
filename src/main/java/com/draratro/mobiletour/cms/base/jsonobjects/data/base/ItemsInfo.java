/*
 * Holds one list item: title, description, emphasis text, media, accessibility texts and click
 * actions, each returned by its getter exactly as stored.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemsInfo implements Serializable, Validatable {
    public String title;
    public String titleAccessibilityText;
    public String description;
    public String emphasisText;
    public MediaInfo media;
    public String mediaAccessibilityText;
    public ArrayList<ClickActionInfo> clickActions;

    public ItemsInfo() {}

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public String getDescription() {
        return description;
    }

    public String getEmphasisText() {
        return emphasisText;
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

    @Override
    public boolean isValid() {
        // Accepts every instance, even one whose fields are all null, so item validity never
        // depends on which content is set.
        return true;
    }
}
