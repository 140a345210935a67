package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the list of camera filters; validity depends only on the list being present.
 */
public class CameraFilterFeatureInfo implements Validatable, Serializable
{
    public ArrayList<CameraFilterInfo> filters;

    /**
     * Gets the camera filters to apply.
     *
     * @return list of filter info
     */
    public ArrayList<CameraFilterInfo> getFilters()
    {
        return filters == null ? new ArrayList<>() : filters;
    }

    /**
     * Checks validity of filter collection.
     *
     * @return {@code true} if the filter list is set, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // An empty list is valid, and each filter is not checked with its own isValid.
        return filters != null;
    }
}
