package com.draratro.mobiletour.feature.notification.type;

/** Where a notification comes from; the inbox and the click routing tell them apart by it. */
public enum NotificationType {
    PUSH,
    BEACON,
    GEOFENCE,
    ALERT,
    /**
     * What a notification of no known source reads as, for example a copy whose JSON lacks its
     * type.
     */
    UNKNOWN
}
