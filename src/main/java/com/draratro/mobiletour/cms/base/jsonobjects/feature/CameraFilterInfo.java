package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One camera filter; only its overlays decide validity, so the name and share info are optional.
 */
public class CameraFilterInfo implements Validatable, Serializable
{
    public String name;
    public ArrayList<CameraFilterOverlayInfo> overlays;
    public CameraFilterShareInfo share;

    /**
     * Gets the name of this filter.
     *
     * @return string to use for this filter
     */
    public String getName()
    {
        return Preconditions.emptyIfNull(name);
    }

    /**
     * Gets the list of overlays to apply.
     *
     * @return list of overlays to apply
     */
    public ArrayList<CameraFilterOverlayInfo> getOverlays()
    {
        return overlays == null ? new ArrayList<>() : overlays;
    }

    /**
     * Gets the share information to use.
     *
     * @return share information
     */
    public CameraFilterShareInfo getShareInfo()
    {
        // May return null.
        return share;
    }

    /**
     * Checks validity of the current overlays.
     *
     * @return {@code true} if overlays is not null and not empty, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // The individual overlays are not validated here.
        return overlays != null && !overlays.isEmpty();
    }
}
