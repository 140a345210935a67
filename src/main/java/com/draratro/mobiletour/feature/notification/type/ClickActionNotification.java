/*
 * A snapshot of any BaseNotificationInterface, taken through its getters, so one class serves
 * every source once serialized. Gson writes and reads its fields. Because the JSON may lack keys,
 * getClickActions and getNotificationType guard against null fields, while the other getters
 * return the fields as stored.
 */
package com.draratro.mobiletour.feature.notification.type;

import android.text.TextUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;

import java.util.ArrayList;

/**
 * A plain copy of any notification, whatever its source, that travels as JSON in the intent of the
 * posted notification and is read back when the user taps it.
 */
public class ClickActionNotification implements BaseNotificationInterface {

    public ArrayList<ClickActionInfo> clickActions;
    public String iconFilename;
    public String inboxTitle;
    public String inboxDescription;
    public String notificationTitle;
    public String notificationDescription;
    public NotificationStyleInfo notificationStyle;
    public NotificationType notificationType;
    public String uniqueId;

    public ClickActionNotification(BaseNotificationInterface notification) {
        ArrayList<ClickActionInfo> actions = notification.getClickActions();
        // The list is copied, so later edits to the source's list do not reach this snapshot,
        // though the ClickActionInfo items are shared. A null source list becomes empty.
        clickActions = actions == null ? new ArrayList<ClickActionInfo>() : new ArrayList<>(actions);
        iconFilename = notification.getIconFilename();
        inboxTitle = notification.getInboxTitle();
        inboxDescription = notification.getInboxDescription();
        notificationTitle = notification.getNotificationTitle();
        notificationDescription = notification.getNotificationDescription();
        notificationStyle = notification.getNotificationStyle();
        // The source's type is kept, so a copy of a GeofenceNotification still reports GEOFENCE.
        notificationType = notification.getNotificationType();
        uniqueId = notification.getUniqueId();
    }

    @Override
    public ArrayList<ClickActionInfo> getClickActions() {
        // The empty list is made fresh on each call and never stored, so adding to it changes
        // nothing here.
        return clickActions == null ? new ArrayList<ClickActionInfo>() : clickActions;
    }

    @Override
    public String getIconFilename() {
        return iconFilename;
    }

    @Override
    public String getInboxDescription() {
        return inboxDescription;
    }

    @Override
    public String getInboxTitle() {
        return inboxTitle;
    }

    @Override
    public String getNotificationDescription() {
        return notificationDescription;
    }

    @Override
    public NotificationStyleInfo getNotificationStyle() {
        return notificationStyle;
    }

    @Override
    public String getNotificationTitle() {
        return notificationTitle;
    }

    @Override
    public NotificationType getNotificationType() {
        // A copy read from JSON without a type reports UNKNOWN rather than null.
        return notificationType == null ? NotificationType.UNKNOWN : notificationType;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /** A notification to show needs a title and a description. */
    @Override
    public boolean isValid() {
        // Reads the fields directly, so the inbox texts play no part; for example, a title with an
        // empty description is invalid.
        return !TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationDescription);
    }
}
