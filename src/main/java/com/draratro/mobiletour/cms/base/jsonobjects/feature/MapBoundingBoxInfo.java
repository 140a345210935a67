/*
 * Holds a map bounding box as four edge coordinates read from JSON and turns opposite corners into
 * Google Maps LatLng values.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * This is a class to hold map bounding box information.
 */
public class MapBoundingBoxInfo implements Serializable {
    public double north;
    public double east;
    public double south;
    public double west;

    public MapBoundingBoxInfo() {
    }

    /**
     * Pairs north with east, e.g. north 35.7 and east 139.8 give LatLng(35.7, 139.8); a new object
     * is built on each call.
     */
    public LatLng getNorthEastLatLng() {
        return new LatLng(north, east);
    }
    ;

    public LatLng getSouthWestLatLng(){
        return new LatLng(south, west);
    };
}
