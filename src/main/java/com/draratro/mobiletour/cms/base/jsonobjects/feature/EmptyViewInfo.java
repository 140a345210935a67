/*
 * Holds a title, message and media for an empty-state view, with getters that return the fields
 * unchanged.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class EmptyViewInfo implements Serializable, Validatable {
    public String title;
    public String message;
    public MediaInfo media;

    public MediaInfo getMedia() {
        return media;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isValid() {
        // Only the title is checked, so a valid instance may still have a null message and null
        // media.
        return title != null;
    }
}
