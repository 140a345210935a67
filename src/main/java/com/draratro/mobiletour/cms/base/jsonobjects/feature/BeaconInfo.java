package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.notification.type.BaseNotificationInterface;
import com.draratro.mobiletour.feature.notification.type.NotificationType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Beacon notification data; of all its fields, only uuidMajorMinor is required for validity.
 */
public class BeaconInfo implements BaseNotificationInterface
{
    //region public static final

    public static final String DEFAULT_TYPE = "uniqueId";

    //endregion

    // region public fields

    public HashMap<String, String> activityFeedInfo;
    /**
     * The String fields are kept raw and, except through their getters, are not converted to empty
     * strings.
     */
    public String beaconDistance;
    public ArrayList<ClickActionInfo> clickActions;
    public double defaultAdjustmentFactor;
    public int floorThreshold;
    public String notificationDescription;
    public String notificationIconFileName;
    public NotificationStyleInfo notificationStyle;
    public String notificationTitle;
    public String overview;
    public ArrayList<String> requiredState;
    public boolean showDialog;
    public String shortDescription;
    public String tags;
    public String targetProduct;
    public String targetSection;
    public String timeToNotify;
    public String title;
    public String type;
    public String uniqueId;
    public String url;
    public String uuidMajorMinor;
    public String taggedUuidMajorMinor;

    //endregion

    /**
     * Gets metadata used for activity feed.
     *
     * Falls back to a map holding only the unique ID when no metadata is set.
     *
     * @return map object where keys are data keys, values are their pertaining values.
     */
    public HashMap<String, String> getActivityFeedMetadata()
    {
        // An empty or null map falls back to a single entry; for example uniqueId "b1" gives
        // {"uniqueId": "b1"}.
        if(activityFeedInfo != null && !activityFeedInfo.keySet().isEmpty())
            return activityFeedInfo;

        HashMap<String, String> metadata = new HashMap<>();
        // The fallback may hold an empty string when uniqueId is unset.
        metadata.put(DEFAULT_TYPE, getUniqueId());
        return metadata;
    }

    /**
     * Gets beacon distance.
     *
     * @return beacon distance used for notification
     */
    @Deprecated
    public String getBeaconDistance()
    {
        return Preconditions.emptyIfNull(beaconDistance);
    }

    /**
     * Gets actions to perform when a user does a click action.
     *
     * @see ClickActionInfo for more information on information this data object can hold
     *
     * @return list of actions that can be performed.
     */
    @Override
    public ArrayList<ClickActionInfo> getClickActions()
    {
        // May return null, unlike ARNotificationDetailInfo, which returns an empty list.
        return clickActions;
    }

    /**
     * Gets default adjustment factor.
     *
     * @return current adjustment factor
     */
    public double getDefaultAdjustmentFactor() {
        return defaultAdjustmentFactor;
    }

    /**
     * Gets floor threshold.
     *
     * @return floor threshold
     */
    public int getFloorThreshold()
    {
        return floorThreshold;
    }

    /**
     * Gets icon's filename.
     *
     * @return icon's filename
     */
    @Override
    public String getIconFilename()
    {
        return Preconditions.emptyIfNull(notificationIconFileName);
    }

    /**
     * Gets inbox description.
     *
     * @return Inbox description
     */
    @Override
    public String getInboxDescription()
    {
        // The inbox text comes from shortDescription and title, not from the notification fields.
        return Preconditions.emptyIfNull(shortDescription);
    }

    /**
     * Gets inbox title.
     *
     * @return Inbox title
     */
    @Override
    public String getInboxTitle()
    {
        return Preconditions.emptyIfNull(title);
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
     * @return {@link NotificationType#BEACON}
     */
    @Override
    public NotificationType getNotificationType()
    {
        return NotificationType.BEACON;
    }

    /**
     * Gets overview content.
     *
     * @return Beacon overview
     */
    public String getOverview()
    {
        return Preconditions.emptyIfNull(overview);
    }

    /**
     * Gets required states for the Beacon notification.
     *
     * @return list of required states
     */
    public ArrayList<String> getRequiredState()
    {
        return requiredState == null ? new ArrayList<>() : requiredState;
    }

    /**
     * Gets tagged UUID, Major and Minor value.
     *
     * @return tagged UUID, Major and Minor value as a whole
     */
    public String getTaggedUuidMajorMinor()
    {
        return Preconditions.emptyIfNull(taggedUuidMajorMinor);
    }

    /**
     * Gets tags string.
     *
     * @return tags string
     */
    public String getTags()
    {
        return Preconditions.emptyIfNull(tags);
    }

    /**
     * Gets targeted product.
     *
     * @return targeted product to display; may be empty string if not set
     */
    public String getTargetProduct()
    {
        return Preconditions.emptyIfNull(targetProduct);
    }

    /**
     * Gets targeted section.
     *
     * @return targeted section to display; may be empty string if not set
     */
    public String getTargetSection()
    {
        return Preconditions.emptyIfNull(targetSection);
    }

    /**
     * Gets time to get notified again.
     *
     * @return time to get notified again
     */
    @Deprecated
    public String getTimeToNotify()
    {
        return Preconditions.emptyIfNull(timeToNotify);
    }

    /**
     * Gets type of this beacon.
     *
     * @return type of this beacon
     */
    public String getType()
    {
        return Preconditions.emptyIfNull(type);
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
     * Gets URL set for this beacon.
     *
     * @return URL to open
     */
    public String getUrl()
    {
        return Preconditions.emptyIfNull(url);
    }

    /**
     * Gets UUID, Major and Minor value of specific beacons to base the notification on.
     *
     * @return UUID, Major and Minor value as a whole
     */
    public String getUuidMajorMinor()
    {
        return Preconditions.emptyIfNull(uuidMajorMinor);
    }

    /**
     * Checks if the current data is valid.
     *
     * UUID/Major/Minor values without values are invalid.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if all required values are set, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // This checks the raw field directly; the notification title, description and click
        // actions are not required for a beacon.
        if(TextUtils.isEmpty(uuidMajorMinor))
            return false;

        return true;
    }

    /**
     * This method determines whether or not to alert the user that they're
     * near a beacon.
     */
    public boolean shouldAlertUser() {
        return showDialog;
    }
}
