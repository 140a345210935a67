package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.ValidationUtils;
import app.remoteconfig.listener.Validatable;

import java.util.ArrayList;

/**
 * A geofence list that is itself the ArrayList, so validation prunes this list.
 */
public class GeofenceListInfo extends ArrayList<GeofenceNotificationInfo> implements Validatable {
    /**
     * Returns a list of {@link GeofenceNotificationInfo} objects that have been defined in the CMS, while removing
     * any invalid {@link GeofenceNotificationInfo} objects.
     *
     * @return a list of {@link GeofenceNotificationInfo} objects, or an empty list.
     */
    public ArrayList<GeofenceNotificationInfo> getGeofences() {
        // Removes invalid entries from this list in place on every call.
        ValidationUtils.removeInvalid(this);
        return this;
    }

    @Override
    public boolean isValid() {
        // Pruning first means a list holding only invalid geofences is reported as invalid.
        return !getGeofences().isEmpty();
    }
}
