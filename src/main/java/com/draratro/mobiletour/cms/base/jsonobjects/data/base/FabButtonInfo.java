/*
 * Describes a floating action button in one of two forms. A standard button has icon media and
 * click actions; a tag toggle has tags and separate selected and unselected visual states. isValid
 * checks only the fields that the current type needs.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stores info on a FAB button.
 */
public class FabButtonInfo implements Serializable, Validatable {

    /**
     * Defaults to STANDARD from the constructor. Deserialized JSON may still set it to null, and
     * isValid then returns false.
     */
    public FabButtonType type;
    public String buttonAccessibilityText;
    public MediaInfo media;
    public ArrayList<ClickActionInfo> clickActions;

    /**
     * tags, onState and offState are checked only for TAG_TOGGLE buttons. getSelectedState returns
     * onState and getUnselectedState returns offState.
     */
    public ArrayList<String> tags;
    public FabButtonVisualStateInfo onState;
    public FabButtonVisualStateInfo offState;

    public FabButtonInfo() {
        type = FabButtonType.STANDARD;
    }

    public FabButtonType getType() {
        return type;
    }

    public String getButtonAccessibilityText() {
        return this.buttonAccessibilityText;
    }

    public MediaInfo getIconMedia() {
        return media;
    }

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    public ArrayList<String> getTags() {
        return tags != null ? tags : new ArrayList<>();
    }

    public FabButtonVisualStateInfo getSelectedState() {
        return onState;
    }

    public FabButtonVisualStateInfo getUnselectedState() {
        return offState;
    }

    @Override
    public boolean isValid() {
        // Checked first because a switch on a null enum value throws NullPointerException.
        if (type == null) return false;
        switch (type) {
            // A STANDARD button with no media is rejected.
            case STANDARD: return media != null && media.isValid() && clickActions != null && !clickActions.isEmpty();
            // Media and click actions are ignored here. Both visual states must be present, but
            // their contents are not checked.
            case TAG_TOGGLE: return tags != null && !tags.isEmpty() && onState != null && offState != null;
            default: return false;
        }
    }
}
