package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An experience is a named group of video keys; isValid requires both the name and the keys.
 */
public class ARExperienceInfo implements Serializable, Validatable
{
    public String displayName;
    public ArrayList<String> videoKeys;

    /**
     * Gets the display name of this experience.
     *
     * @return display name of experience
     */
    public String getDisplayName()
    {
        return Preconditions.emptyIfNull(displayName);
    }

    /**
     * Gets a list of video keys that this experience should run.
     *
     * @return video keys for this experience
     */
    public ArrayList<String> getVideoKeys()
    {
        // A fresh empty list is returned when unset, so changes made to it are not kept on this
        // object.
        return videoKeys == null ? new ArrayList<>() : videoKeys;
    }

    /**
     * Checks validity of the values set for this object.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if the data is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Both checks go through the getters, so a null field counts the same as an empty one.
        if(TextUtils.isEmpty(getDisplayName()) || getVideoKeys().isEmpty())
            return  false;

        return true;
    }
}
