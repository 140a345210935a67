package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Video placement and event data; the scale and translate values are raw floats with no range
 * check, and they default to 0 when absent.
 */
public class ARVideoInfo implements Serializable, Validatable
{
    public ArrayList<String> associatedMarker;
    public ArrayList<AREventInfo> events;
    public String fileName;
    public float scaleX;
    public float scaleY;
    public ArrayList<String> tags;
    public float translateX;
    public float translateY;
    public String type;
    public String videoUrl;

    /**
     * Gets marker IDs for this particular video.
     *
     * @return list of marker IDs to look for with this video, or empty list if not set
     */
    public ArrayList<String> getAssociatedMarker()
    {
        // Returns a fresh empty list when unset, so a video without markers fails isValid.
        return associatedMarker == null ? new ArrayList<>() : associatedMarker;
    }

    /**
     * Gets list of events to apply to this particular video.
     *
     * @see AREventInfo to determine the events available.
     *
     * @return list of events to apply
     */
    public ArrayList<AREventInfo> getEvents()
    {
       // Events are not validated here; an event with a negative position survives unless the
       // caller checks it.
       return events == null ? new ArrayList<>() : events;
    }

    /**
     * Gets file name of this video.
     *
     * @return filename set for current video data
     */
    public String getFileName()
    {
        return Preconditions.emptyIfNull(fileName);
    }

    /**
     * Gets scale value for the x-axis in drawing the video.
     *
     * @return x-axis scale of video
     */
    public float getScaleX()
    {
        return scaleX;
    }

    /**
     * Gets scale value for the y-axis in drawing the video.
     *
     * @return y-axis scale of video
     */
    public float getScaleY()
    {
        return scaleY;
    }

    /**
     * Gets list of tags set for this video.
     *
     * @return list of phrases marked as tags
     */
    public ArrayList<String> getTags()
    {
        return tags == null ? new ArrayList<>() : tags;
    }

    /**
     * Gets translation value for the x-axis in drawing the video.
     *
     * @return x-axis translation value in drawing video
     */
    public float getTranslateX()
    {
        return translateX;
    }

    /**
     * Gets translation value for the y-axis in drawing the video.
     *
     * @return y-axis translation value in drawing video
     */
    public float getTranslateY()
    {
        return translateY;
    }

    /**
     * Gets type of video.
     *
     * @see ARVideoType for a list of possible values
     *
     * @return value set for the type of video.
     */
    public ARVideoType getType()
    {
        // A null type is turned into "" before lookup, and that still resolves to UNKNOWN.
        return ARVideoType.getType(Preconditions.emptyIfNull(type));
    }

    /**
     * Gets URL of the AR video.
     *
     * @return AR video's URL
     */
    public String getVideoUrl()
    {
        return Preconditions.emptyIfNull(videoUrl);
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
        // The type, tags, events and transform values do not affect validity.
        if(getAssociatedMarker().isEmpty() || TextUtils.isEmpty(getVideoUrl()) || TextUtils.isEmpty(getFileName()))
            return false;

        return true;
    }
}
