package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Campus map config; bounding box, placement, markers, media and zoom are all required.
 */
public class CampusMapInfo implements Serializable, Validatable
{
    public MapBoundingBoxInfo boundingBox;
    public MapPlacementInfo mapPlacement;
    public HashMap<String, MapMarkerInfo> markers;
    public MediaInfo media;
    public MapZoomInfo zoom;


    /**
     * Gets boundaries set for the current map.
     *
     * @see MapBoundingBoxInfo for more information on information this data object can hold.
     *
     * @return boundaries set for current map
     */
    public MapBoundingBoxInfo getBoundingBox()
    {
        return boundingBox;
    }

    /**
     * Gets placement information for boundaries provided and passed media object.
     *
     * @see MapPlacementInfo for more information on information this data object can hold.
     *
     * @return map placement information for boundaries set and media used
     */
    public MapPlacementInfo getMapPlacement()
    {
        return mapPlacement;
    }

    /**
     * Gets zoom information.
     *
     * @see MapZoomInfo for more information on information this data object can hold.
     *
     * @return zoom information for attached media
     */
    public MapZoomInfo getMapZoomInfo()
    {
        return zoom;
    }

    /**
     * Gets marker information passed.
     *
     * @see MapMarkerInfo for more information on information this data object can hold.
     *
     * @return collection of marker information
     */
    public HashMap<String, MapMarkerInfo> getMarkers()
    {
        // Invalid markers are removed from the stored map in place; this returns null when markers
        // is unset.
        ValidationUtils.removeInvalid(markers);
        return markers;
    }

    /**
     * Gets the media information.
     *
     * @see MediaInfo for more information on information this data object can hold.
     *
     * @return media information
     */
    public MediaInfo getMedia()
    {
        return media;
    }

    /**
     * Checks validity of campus map object.
     *
     * The following are checked and must be met to be valid.
     * 1. Bounding box and zoom are set, and map placement is set and valid
     * 2. Markers is set and not empty
     * 3. Media information is set and valid
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if all conditions are met, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Bounding box and zoom are only checked for null, while placement and media are also
        // validated. Markers must be non-empty here, but getMarkers may later remove all of them.
        if(boundingBox == null || mapPlacement == null || !mapPlacement.isValid() ||
            markers == null || markers.isEmpty() ||
            media == null || !media.isValid() ||
            zoom == null)
        {
            return false;
        }
        
        return true;
    }
}
