/*
 * A common read-only view over push, geofence and copied notifications. Because it is Serializable
 * and Validatable, each notification can be stored whole and checked with isValid.
 */
package com.draratro.mobiletour.feature.notification.type;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** What the notification publisher and the inbox read of any notification, whatever its source. */
public interface BaseNotificationInterface extends Validatable, Serializable {

    /**
     * The three implementations here start from an empty list when their source has none.
     */
    ArrayList<ClickActionInfo> getClickActions();

    String getIconFilename();

    String getInboxDescription();

    String getInboxTitle();

    String getNotificationDescription();

    NotificationStyleInfo getNotificationStyle();

    String getNotificationTitle();

    NotificationType getNotificationType();

    String getUniqueId();
}
