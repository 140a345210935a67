/*
 * Holds one geofence-triggered notification definition whose public fields are filled from JSON.
 * The string getters pass each field through Preconditions.orEmpty, and each list getter swaps a
 * null list for a new empty one. getGeofenceData turns the nested geofence into a GeofenceData
 * keyed by the same unique id. isValid decides whether the entry is usable: it needs an id, a
 * valid geofence, and at least one effect on entry or exit.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;
import com.draratro.mobiletour.feature.notification.type.NotificationType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Specifies a coordinate to trigger a local notification */
public class GeofenceNotificationInfo implements Validatable, Serializable {

    //json fields
    public String uniqueId;
    public String groupKey;
    public String notificationIconFileName;
    public String notificationTitle;
    public String notificationDescription;
    public String inboxTitle;
    public String inboxDescription;
    /**
     * May be null when absent from JSON; getGeofenceData reads it without a null check, so callers
     * should first confirm isValid.
     */
    public GeofenceInfo geofence;
    public ArrayList<ClickActionInfo> clickActions;
    public ArrayList<ClickActionInfo> onExitClickActions;
    public ArrayList<String> onEntryTags;
    public ArrayList<String> onExitTags;
    public NotificationStyleInfo notificationStyle;



    public GeofenceInfo getGeofence() {
        return geofence;
    }

    public GeofenceData getGeofenceData() {
        // Builds a new GeofenceData on every call from the current geofence values, using
        // getUniqueId so the key matches the id that isValid checked.
        return new GeofenceData(getUniqueId(), Double.valueOf(geofence.getLatitude()), Double.valueOf(geofence.getLongitude()), Float.valueOf(geofence.getRadiusMeters()), Long.valueOf(geofence.getExpirationDuration()));
    }

    public String getGroupKey() {
        return Preconditions.orEmpty(groupKey);
    }

    public String getIconFilename() {
        return Preconditions.orEmpty(notificationIconFileName);
    }

    public String getInboxDescription() {
        return Preconditions.orEmpty(inboxDescription);
    }

    public String getInboxTitle() {
        return Preconditions.orEmpty(inboxTitle);
    }

    public String getNotificationDescription() {
        return Preconditions.orEmpty(notificationDescription);
    }

    public NotificationStyleInfo getNotificationStyle() {
        return notificationStyle;
    }

    public String getNotificationTitle() {
        return Preconditions.orEmpty(notificationTitle);
    }

    public NotificationType getNotificationType() {
        // The type is fixed for this class whatever the field contents are.
        return NotificationType.GEOFENCE;
    }

    public ArrayList<ClickActionInfo> getOnEnteredClickActions() {
        // When the field is set, the caller gets the stored list itself, so changes to it alter
        // this object; when the field is null, each call returns a separate new list and additions
        // to it are lost.
        return clickActions == null ? new ArrayList<ClickActionInfo>() : clickActions;
    }

    public ArrayList<String> getOnEntryTags() {
        return onEntryTags == null ? new ArrayList<String>() : onEntryTags;
    }

    public ArrayList<ClickActionInfo> getOnExitClickActions() {
        return onExitClickActions == null ? new ArrayList<ClickActionInfo>() : onExitClickActions;
    }

    public ArrayList<String> getOnExitTags() {
        return onExitTags == null ? new ArrayList<String>() : onExitTags;
    }

    public String getUniqueId() {
        return Preconditions.orEmpty(uniqueId);
    }

    /**
     * Valid when it has an id, a valid geofence and at least one tag, click action or a title with a description. */
    @Override
    public boolean isValid() {
        // Any tag or click action, on entry or exit, is enough without text; otherwise the title
        // and description must both be non-empty. Example: id "a" with a valid geofence and no
        // tags or actions, title "T" and an empty description gives false; adding one exit tag
        // makes it true.
        return !TextUtils.isEmpty(getUniqueId()) && getGeofence() != null && getGeofence().isValid()
                && ((!getOnEntryTags().isEmpty() || !getOnExitTags().isEmpty() || !getOnEnteredClickActions().isEmpty() || !getOnExitClickActions().isEmpty()) || (!TextUtils.isEmpty(getNotificationTitle()) && !TextUtils.isEmpty(getNotificationDescription())));
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter values, so missing strings and lists appear
        // as "null".
        return "GeofenceNotificationInfo{" +
                "uniqueId='" + uniqueId + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationDescription='" + notificationDescription + '\'' +
                ", notificationIconFileName='" + notificationIconFileName + '\'' +
                ", inboxTitle='" + inboxTitle + '\'' +
                ", inboxDescription='" + inboxDescription + '\'' +
                ", geofence=" + geofence +
                ", clickActions=" + clickActions +
                ", onExitClickActions=" + onExitClickActions +
                ", onEntryTags=" + onEntryTags +
                ", onExitTags=" + onExitTags +
                ", notificationStyle=" + notificationStyle +
                '}';
    }
}
