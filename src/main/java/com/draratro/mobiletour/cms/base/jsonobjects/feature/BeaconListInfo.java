package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import java.util.ArrayList;

/**
 * Wrapper for the beacon list; a list that is present but empty still counts as valid.
 */
public class BeaconListInfo implements Validatable
{
    public ArrayList<BeaconInfo> beacons;

    /**
     * Gets beacon information.
     *
     * @see BeaconInfo for more information on information this data object can hold.
     *
     * @return list of beacon information
     */
    public ArrayList<BeaconInfo> getBeacons()
    {
        // Invalid entries are dropped from the stored list itself, so each call mutates this
        // object; the result may be null when beacons is unset.
        ValidationUtils.removeInvalid(beacons);
        return beacons;
    }

    /**
     * Checks if the current data is valid.
     *
     * Validates that the beacons object is not null; empty lists are still considered as valid.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if beacons object is not null, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Individual beacons are not checked here; getBeacons removes the invalid ones later.
        return beacons != null;
    }
}
