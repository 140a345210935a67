package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

/**
 * One overlay; only the media decides validity, and an unknown position is allowed.
 */
public class CameraFilterOverlayInfo implements Validatable, Serializable
{
    public MediaInfo media;
    public String position;

    /**
     * Gets media information.
     *
     * @return media information
     */
    public MediaInfo getMedia()
    {
        return media;
    }

    /**
     * Gets the position that the overlay passed to media is supposed to be displayed.
     *
     * @see CameraOverlayPositionType for possible values.
     *
     * @return value of position type
     */
    public CameraOverlayPositionType getPosition()
    {
        // A null position becomes "" and resolves to UNKNOWN.
        return CameraOverlayPositionType.getType(Preconditions.emptyIfNull(position));
    }

    /**
     * Checks validity of overlay. Returns true if media is valid
     *
     * @return {@code true} if the passed media object is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // The null check comes first so that media.isValid is not called on null.
        return media != null && media.isValid();
    }
}
