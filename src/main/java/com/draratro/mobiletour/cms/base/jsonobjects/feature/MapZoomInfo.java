package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import java.io.Serializable;

/**
 * This is a class to hold map max, min and default zoom during load.
 */
public class MapZoomInfo implements Serializable{
    /**
     * Nothing checks that minZoom <= defaultZoom <= maxZoom; missing values are 0.0.
     */
    public double defaultZoom;
    public double maxZoom;
    public double minZoom;

    public MapZoomInfo(){

    }

    public double getDefaultZoom() { return defaultZoom; }
    public double getMaxZoom() { return maxZoom; }
    public double getMinZoom() { return minZoom; }
}
