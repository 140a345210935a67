/*
 * Carries the title, description and media for an empty inbox screen; the text getters return
 * empty strings for missing values.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class EmptyInboxInfo implements Serializable, Validatable {
    public String description;
    public String title;
    public MediaInfo media;

    public String getDescription() {
        return Preconditions.nullToEmpty(description);
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getTitle() {
        return Preconditions.nullToEmpty(title);
    }

    @Override
    public boolean isValid() {
        // All three parts are required: both texts must be non-empty, and media must be present
        // and itself valid.
        return !TextUtils.isEmpty(getTitle()) && !TextUtils.isEmpty(getDescription()) && media != null && media
                .isValid();
    }
}
