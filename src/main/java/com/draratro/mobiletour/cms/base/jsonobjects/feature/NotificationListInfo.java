package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.util.ArrayList;
import java.util.List;

/**
 * List of notifications.
 */
public class NotificationListInfo implements Validatable {

    public ArrayList<NotificationInfo> beacons;

    /**
     * Gets a list of notification infos.
     *
     * @return The notification infos
     */
    public List<NotificationInfo> getList() {
        return this.beacons;
    }

    @Override
    public boolean isValid() {
        // Only requires the array to be present; an empty array counts as valid, and entries are
        // not validated.
        return this.beacons != null;
    }
}
