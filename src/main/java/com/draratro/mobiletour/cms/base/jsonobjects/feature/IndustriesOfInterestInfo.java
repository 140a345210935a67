package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import java.util.ArrayList;

/**
 * List of industry-related data
 */
public class IndustriesOfInterestInfo implements Validatable {
    public String option;
    /**
     * May be null; the getter returns it unchanged.
     */
    public String event;		// optional
    public ArrayList<String> tags; // optional

    /**
     * Returns the industry name
     *
     * @return industry name
     */
    public String getOption() {
        return option;
    }

    /**
     * Returns the event name
     *
     * @return event name
     */
    public String getEvent() {
        return event;
    }

    /**
     * Returns the industry's tag list
     *
     * @return The industry's tag list
     */
    public ArrayList<String> getTags() {
        // An empty list is returned for a missing tags array, so callers can loop without a null
        // check.
        return tags == null ? new ArrayList<String>() : tags;
    }

    @Override
    public boolean isValid() {
        // Only the industry name is required; event and tags may be absent.
        return !TextUtils.isEmpty(option);
    }

    /**
     * The text starts with a stray separator and leaves out tags.
     */
    @Override
    public String toString() {
        return "IndustriesOfInterestInfo{" +
                ", event='" + event + '\'' +
                ", option='" + option + '\'' +
                '}';
    }
}
