/*
 * Base for selectable registration options: an event, an option label, tags and a mutable selected
 * flag, with isValid left to each subclass.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.util.ArrayList;

public abstract class RegistrationCheckboxInfo implements Validatable {

    public String event;
    public String option;
    public ArrayList<String> tags;

    /**
     * Selection state that is set at runtime through setSelected and starts false.
     */
    public boolean selected = false;

    public String getEvent() {
        return event;
    }

    public String getOption() {
        return option;
    }

    public ArrayList<String> getTags() {
        // A null tags field yields a fresh empty list on each call, so adding to the result does
        // not change this object.
        return tags != null ? tags : new ArrayList<String>();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
