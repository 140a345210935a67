/*
 * Holds the display style of a notification, namely a type, an icon, a long description and media.
 * Value equality covers all four fields.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class NotificationStyleInfo implements Serializable {

    public String type;
    public MediaInfo icon;
    public String longDescription;
    public MediaInfo media;


    public MediaInfo getIcon() {
        return icon;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact class must match, so subclass instances never compare equal.
        if (obj == null || NotificationStyleInfo.class != obj.getClass())
            return false;

        NotificationStyleInfo that = (NotificationStyleInfo) obj;

        // Two nulls count as equal, but null against any value does not; the same pattern applies
        // to each field below.
        if (type != null ? !type.equals(that.type) : that.type != null)
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null)
            return false;
        if (longDescription != null ? !longDescription.equals(that.longDescription) : that.longDescription != null)
            return false;
        return media != null ? media.equals(that.media) : that.media == null;

    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, with null counted as 0. For example,
        // with only type set the result is type.hashCode() times 31 three times.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (longDescription != null ? longDescription.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        return result;
    }
}
