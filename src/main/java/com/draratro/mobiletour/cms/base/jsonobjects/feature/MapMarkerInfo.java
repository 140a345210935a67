/*
 * Describes one map marker with a title, media, and building entry coordinates. isValid checks
 * only the media and the title.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

/**
 * API to get entry information to display in marker of each device
 */
public class MapMarkerInfo implements Serializable, Validatable {
    public String title;
    public MediaInfo media;
    public double buildingEntryGpsLatitude;
    public double buildingEntryGpsLongitude;

    public MapMarkerInfo(){

    }

    public double getGpsLatitude() {
        return this.buildingEntryGpsLatitude;
    }

    public double getGpsLongitude() {
        return this.buildingEntryGpsLongitude;
    }

    public MediaInfo getMedia() {
        return this.media;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isValid() {
        // The media must be non-null and valid itself, and the title non-empty; the coordinates
        // are never checked, so unset ones stay 0.0 and still pass.
        return  media != null && media.isValid() && !TextUtils.isEmpty(title);
    }
}
