/*
 * Holds one notification definition read from JSON, with text, media, style, click actions and
 * required state. Most getters return the raw fields. requiredState and the activity-feed metadata
 * get non-null fallbacks. equals and hashCode compare every stored field, so two entries match
 * only when their raw JSON-filled values agree.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Definitions common to all notification related functions
 */
public class NotificationInfo implements Serializable {
    /**
     * Key for the single fallback entry that getActivityFeedMetadata builds when no feed info is
     * supplied.
     */
    public static final String DEFAULT_TYPE = "uniqueId";
    public String title;
    public String notificationTitle;
    public String titleAccessibilityText;
    public String uuidMajorMinor;
    public MediaInfo media;
    public String overview;
    public String mediaAccessibilityText;
    public String notificationDescription;
    public String refData;
    public NotificationStyleInfo notificationStyle;
    public List<ClickActionInfo> clickActions;
    public ArrayList<String> requiredState;
    public boolean showDialog;
    public String uniqueId;
    public HashMap<String, String> activityFeedInfo;

    public NotificationInfo() {
    }

    /**
     * A null or empty map falls back to a new one-entry map, e.g. uniqueId "n1" gives
     * {uniqueId=n1}; a null uniqueId is stored as a null value. A non-empty map is returned
     * itself, so changes made by callers reach this object.
     */
    public HashMap<String, String> getActivityFeedMetadata() {
        if (activityFeedInfo == null || activityFeedInfo.keySet().isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            map.put(DEFAULT_TYPE, getUniqueId());
            return map;
        } else {
            return activityFeedInfo;
        }
    }

    /**
     * Unlike getRequiredState, this returns null when the JSON has no clickActions.
     */
    public List<ClickActionInfo> getClickActions() {
        return this.clickActions;
    }

    public MediaInfo getMedia() {
        return this.media;
    }

    public String getMediaAccessibilityText() {
        return this.mediaAccessibilityText;
    }

    public String getNotificationDescription() {
        return this.notificationDescription;
    }

    public NotificationStyleInfo getNotificationStyle() {
        return notificationStyle;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public String getOverview() {
        return overview;
    }

    /**
     * A null field yields a new empty list on each call, so additions to that list are not kept.
     */
    public ArrayList<String> getRequiredState() {
        return this.requiredState == null ? new ArrayList<String>() : this.requiredState;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getUuidMajorMinor() {
        return this.uuidMajorMinor;
    }

    public boolean shouldAlertUser() {
        return this.showDialog;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals so that equal objects hash equally; changing the
        // contained lists or map changes the hash.
        return Objects.hash(title, notificationTitle, titleAccessibilityText, uuidMajorMinor, media, overview, mediaAccessibilityText, notificationDescription, refData, notificationStyle, uniqueId, showDialog, clickActions, requiredState, activityFeedInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class must match, so an instance of a subclass never equals a plain
        // NotificationInfo.
        if (obj == null || NotificationInfo.class != obj.getClass()) return false;
        NotificationInfo that = (NotificationInfo) obj;
        // Compares the raw fields, so a null requiredState and an empty one are unequal even
        // though getRequiredState returns an empty list for both; the same holds for a null versus
        // an empty activityFeedInfo.
        return showDialog == that.showDialog &&
                Objects.equals(title, that.title) &&
                Objects.equals(notificationTitle, that.notificationTitle) &&
                Objects.equals(titleAccessibilityText, that.titleAccessibilityText) &&
                Objects.equals(uuidMajorMinor, that.uuidMajorMinor) &&
                Objects.equals(media, that.media) &&
                Objects.equals(overview, that.overview) &&
                Objects.equals(mediaAccessibilityText, that.mediaAccessibilityText) &&
                Objects.equals(notificationDescription, that.notificationDescription) &&
                Objects.equals(refData, that.refData) &&
                Objects.equals(notificationStyle, that.notificationStyle) &&
                Objects.equals(uniqueId, that.uniqueId) &&
                Objects.equals(clickActions, that.clickActions) &&
                Objects.equals(requiredState, that.requiredState) &&
                Objects.equals(activityFeedInfo, that.activityFeedInfo);
    }
}
