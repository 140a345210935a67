/*
 * Holds the values for placing an image overlay on a map. The anchor coordinates and padding are
 * numbers, while the size, anchor fractions and density are kept as unparsed strings. isValid
 * requires only that those five strings are non-empty.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * API to get information required to set a ground overlay on Google Map
 */
public class MapPlacementInfo implements Serializable,Validatable{
    public double anchorLatitude;
    public double anchorLongitude;
    public String heightInMeter;
    public String mapAnchorU;
    public String mapAnchorV;
    public String mediaDensity;
    public String widthInMeters;
    public int padding;

    public MapPlacementInfo(){

    }

    public String getHeightInMeters() {
        return heightInMeter;
    }

    /**
     * Built fresh on each call; the anchor is not checked by isValid, so an unset anchor yields
     * LatLng(0, 0).
     */
    public LatLng getMapAnchorLatLng() {
        return new LatLng(anchorLatitude, anchorLongitude);
    }
    public String getMapAnchorU() {
        return mapAnchorU;
    }

    public String getMapAnchorV() {
        return mapAnchorV;
    }

    public String getMediaDensity() {
        return mediaDensity;
    }

    public int getPadding() {
        return padding;
    }

    public String getWidthInMeters() {
        return widthInMeters;
    }

    @Override
    public boolean isValid() {
        // A non-empty check does not make a string numeric, so code that parses these values must
        // still handle bad input.
        return !TextUtils.isEmpty(heightInMeter) && !TextUtils.isEmpty(mapAnchorU) && !TextUtils.isEmpty(mapAnchorV)
                && !TextUtils.isEmpty(mediaDensity)
                && !TextUtils.isEmpty(widthInMeters);
    }
}
