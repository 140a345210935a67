package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;

import java.util.ArrayList;

/**
 * Guided tour description.
 */
public class GuidedTourInfo implements Validatable {
    /**
     * Feature title information.
     */
    public FeatureConfigInfo config;
    /**
     * Header information.
     */
    public HeaderBarInfo headerBar;
    /**
     * List of information contained within the feature.
     */
    public ArrayList<GuidedTourItemInfo> listItems;

    public FeatureConfigInfo getFeatureConfigInfo() {
        return config;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    /**
     * return listItems
     */
    public ArrayList<GuidedTourItemInfo> getListItems() {
        // Strips invalid items from the stored list itself, so each call changes the field that
        // later reads see.
        ValidationUtils.removeInvalid(listItems);
        return listItems;
    }

    /**
     * Returns whether valid data is held.
     *
     * @return TRUE if valid data is held
     */
    @Override
    public boolean isValid() {
        // A missing listItems array is treated as holding no valid data.
        return listItems != null && !getListItems().isEmpty();
    }
}
