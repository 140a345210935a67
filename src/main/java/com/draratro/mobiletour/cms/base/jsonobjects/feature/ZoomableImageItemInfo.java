/*
 * One selectable overlay in a zoomable image view, with a title, an overlay file name, an overlay
 * URL, media and a mutable selected flag.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class ZoomableImageItemInfo implements Serializable, Validatable {

    public String overlayFileName;

    public String title;

    /**
     * Runtime selection state that is changed through setSelected and is false unless set.
     */
    public boolean isSelected;

    public MediaInfo media;

    public String overlayUrl;

    public MediaInfo getMedia() {
        return media;
    }

    public String getOverlayFileName() {
        return overlayFileName;
    }

    public String getOverlayUrl() {
        return overlayUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isValid() {
        // The overlay URL and media are not required.
        return !TextUtils.isEmpty(overlayFileName) && !TextUtils.isEmpty(title);
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
