package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Feature root for AR; isValid requires every part to be present, and a missing part rejects the
 * whole feature.
 */
public class ARFeatureInfo implements Serializable, Validatable
{
    public HashMap<String, ARExperienceInfo> experiences;
    public ARMarkerInfo markerFile;
    public ARNotificationDetailInfo notification;
    public HashMap<String, ARVideoInfo> videoData;

    /**
     * Gets experiences set.
     *
     * @see ARExperienceInfo for more information on information this data object can hold.
     *
     * @return experiences for current information data
     */
    public HashMap<String, ARExperienceInfo> getExperiences()
    {
        // A fresh empty map is returned when unset; entries put into it are not stored on this
        // object.
        return experiences == null ? new HashMap<>() : experiences;
    }

    /**
     * Gets marker file information.
     *
     * @see ARMarkerInfo for more information on information this data object can hold.
     *
     * @return marker file for current information
     */
    public ARMarkerInfo getMarkerFile()
    {
        // May return null; callers must check before use, as isValid does.
        return markerFile;
    }

    /**
     * Gets notification information.
     *
     * @see ARNotificationDetailInfo for more information on information this data object
     * can hold.
     *
     * @return notification information
     */
    public ARNotificationDetailInfo getNotification()
    {
        return notification;
    }

    /**
     * Gets video information.
     *
     * @see ARVideoInfo for more information on information this data object can hold.
     *
     * @return video data to retrieve
     */
    public HashMap<String, ARVideoInfo> getVideoData()
    {
        // A fresh empty map is returned when unset, so changes are not kept.
        return videoData == null ? new HashMap<>() : videoData;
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
        // Only the marker and the notification are validated deeply; the experience and video
        // entries are only checked for presence, not with their own isValid.
        ARMarkerInfo marker = getMarkerFile();
        ARNotificationDetailInfo notification = getNotification();
        // The short-circuit order places the null checks before each isValid call, which prevents
        // a NullPointerException.
        return !getExperiences().isEmpty() &&
            marker != null &&
            marker.isValid() &&
            notification != null &&
            notification.isValid() &&
            !getVideoData().isEmpty();
    }
}
