package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.notification.type.BaseNotificationInterface;
import com.draratro.mobiletour.feature.notification.type.NotificationType;

import java.util.ArrayList;

/**
 * Notification detail for AR; its type is always ALERT, unlike a beacon.
 */
public class ARNotificationDetailInfo implements BaseNotificationInterface
{
    public ArrayList<ClickActionInfo> clickActions;
    public String inboxDescription;
    public String inboxTitle;
    public String notificationDescription;
    public String notificationIconFilename;
    public NotificationStyleInfo notificationStyle;
    public String notificationTitle;
    public String uniqueId;

    /**
     * Gets click actions to perform.
     *
     * @see ClickActionInfo for more information on information this data object can hold
     *
     * @return list of actions that can be performed.
     */
    @Override
    public ArrayList<ClickActionInfo> getClickActions()
    {
        // A fresh empty list is returned when unset; isValid treats that as invalid.
        return clickActions == null ? new ArrayList<>() : clickActions;
    }

    /**
     * Gets icon's filename.
     *
     * @return icon's filename
     */
    @Override
    public String getIconFilename()
    {
        return Preconditions.emptyIfNull(notificationIconFilename);
    }

    /**
     * Gets inbox description.
     *
     * @return Inbox description
     */
    @Override
    public String getInboxDescription()
    {
        return Preconditions.emptyIfNull(inboxDescription);
    }

    /**
     * Gets inbox title.
     *
     * @return Inbox title
     */
    @Override
    public String getInboxTitle()
    {
        return Preconditions.emptyIfNull(inboxTitle);
    }

    /**
     * Gets notification description.
     *
     * @return Notification description
     */
    @Override
    public String getNotificationDescription()
    {
        return Preconditions.emptyIfNull(notificationDescription);
    }

    /**
     * Gets notification style.
     *
     * @return Notification style
     */
    @Override
    public NotificationStyleInfo getNotificationStyle()
    {
        // May return null, unlike the string getters, which never do.
        return notificationStyle;
    }

    /**
     * Gets notification title.
     *
     * @return Notification title
     */
    @Override
    public String getNotificationTitle()
    {
        return Preconditions.emptyIfNull(notificationTitle);
    }

    /**
     * Gets NotificationType.
     *
     * @return {@link NotificationType#ALERT}
     */
    @Override
    public NotificationType getNotificationType()
    {
        // Fixed value that does not depend on any field.
        return NotificationType.ALERT;
    }

    /**
     * Gets unique ID of this notification.
     *
     * @return Notification's unique ID
     */
    @Override
    public String getUniqueId()
    {
        return Preconditions.emptyIfNull(uniqueId);
    }

    /**
     * Checks if the current data is valid.
     *
     * Unique IDs, titles and descriptions without a value set, and empty lists are invalid.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if data is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Inbox title and description and the icon filename are not required; only the ID, the
        // notification title, the notification description and at least one click action are.
        if(TextUtils.isEmpty(getUniqueId()) ||
           TextUtils.isEmpty(getNotificationTitle()) ||
           TextUtils.isEmpty(getNotificationDescription()) ||
           getClickActions().isEmpty())
        {
            return  false;
        }

        return true;
    }
}
