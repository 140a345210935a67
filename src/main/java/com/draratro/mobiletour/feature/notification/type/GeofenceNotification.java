/*
 * Pairs a CMS GeofenceNotificationInfo with the click actions of one transition, which are held
 * here. The info supplies every text, the icon, the style, the id and the validity. Only the
 * actions and the fixed GEOFENCE type come from this class itself.
 */
package com.draratro.mobiletour.feature.notification.type;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;

import java.util.ArrayList;

/**
 * The notification of a geofence transition: the geofence's texts with the click actions of that
 * transition.
 */
public class GeofenceNotification implements BaseNotificationInterface {

    public GeofenceNotificationInfo info;
    public ArrayList<ClickActionInfo> clickActions;

    /**
     * Every getter except getClickActions and getNotificationType calls into info, so info must
     * not be null.
     */
    public GeofenceNotification(GeofenceNotificationInfo info, ArrayList<ClickActionInfo> clickActions) {
        this.info = info;
        // A null action list becomes empty, so getClickActions returns a list.
        this.clickActions = clickActions == null ? new ArrayList<ClickActionInfo>() : clickActions;
    }

    @Override
    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    @Override
    public String getIconFilename() {
        return info.getIconFilename();
    }

    @Override
    public String getInboxDescription() {
        return info.getInboxDescription();
    }

    @Override
    public String getInboxTitle() {
        return info.getInboxTitle();
    }

    @Override
    public String getNotificationDescription() {
        return info.getNotificationDescription();
    }

    @Override
    public NotificationStyleInfo getNotificationStyle() {
        return info.getNotificationStyle();
    }

    @Override
    public String getNotificationTitle() {
        return info.getNotificationTitle();
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GEOFENCE;
    }

    @Override
    public String getUniqueId() {
        return info.getUniqueId();
    }

    @Override
    public boolean isValid() {
        // Validity follows info's own rule, not the title-and-description check of the other two
        // notification types.
        return info.isValid();
    }
}
