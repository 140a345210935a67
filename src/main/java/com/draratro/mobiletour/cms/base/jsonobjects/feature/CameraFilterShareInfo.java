package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;

/**
 * Share details; hashtag and url have no getters here, and every value is accepted.
 */
public class CameraFilterShareInfo implements Validatable, Serializable
{
    public String hashtag;
    public String message;
    public String url;

    /**
     * Gets share message.
     *
     * @return share message
     */
    public String getMessage()
    {
        return Preconditions.emptyIfNull(message);
    }

     /**
     * Checks validity for Share information.
     *
     * @return Always {@code true}
     */
    @Override
    public boolean isValid()
    {
        // Share data never blocks a filter from being used.
        return true;
    }
}
