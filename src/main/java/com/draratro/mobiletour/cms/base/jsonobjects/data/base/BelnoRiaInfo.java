/*
 * Holds a titled content entry with optional media, tags, accessibility texts and click actions.
 * Getters return the public fields unchanged, except that tags fall back to an empty list. isValid
 * accepts an entry that has usable media, a title or an overview.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

public class BelnoRiaInfo implements Serializable, Validatable {
    public boolean defaultBelnoRia;
    public String title;
    public String titleAccessibilityText;
    public String overview;
    public String refFeature;
    public MediaInfo media;
    public String mediaAccessibilityText;
    public ArrayList<String> tags;
    public ArrayList<ClickActionInfo> clickActions;

    public boolean isDefaultBelnoRia() {
        return defaultBelnoRia;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public String getOverview() {
        return overview;
    }

    public String getRefFeatureName() {
        return refFeature;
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

    /**
     * When no list is stored, each call returns a new empty list that is not kept, so items added
     * to it are lost.
     */
    public ArrayList<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    @Override
    public boolean isValid() {
        // Because && binds tighter than ||, media counts only when it is present and valid. With
        // media null, title "" and overview "x", the result is still true.
        return media != null && media.isValid() || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(overview);
    }
}
