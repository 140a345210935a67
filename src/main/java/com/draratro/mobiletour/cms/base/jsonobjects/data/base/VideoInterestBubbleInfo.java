package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Stores info on a video interest bubble: its timestamp, interest label and tags.
 */
public class VideoInterestBubbleInfo implements Serializable {
    /**
     * Raw long read from the data. Its unit is not set by this class.
     */
    public long timestamp;
    public String interestLabel;
    public ArrayList<String> tags;

    public long getTimestamp() { return timestamp; }

    public String getInterestLabel() {
        return interestLabel;
    }

    /**
     * Returns null when no tags are set.
     */
    public ArrayList<String> getTags() { return tags; }
}
