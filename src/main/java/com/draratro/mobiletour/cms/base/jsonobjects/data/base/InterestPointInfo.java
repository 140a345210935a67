/*
 * Holds an interest point: a title, three float coordinates, tags, preview media, accessibility
 * texts and click actions. equals and hashCode cover all nine data fields. isValid requires usable
 * media plus at least one click action.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/*
 * Stores info on an interest point.
 * */
public class InterestPointInfo implements Serializable, Validatable {
    public String title;
    public String titleAccessibilityText;
    /**
     * azimuth, theta and radialDistance are stored and returned as given; nothing here checks
     * their range.
     */
    public float azimuth;
    public float theta;
    public float radialDistance;
    public ArrayList<String> tags;
    public MediaInfo media;
    public String interestPointAccessibilityText;
    public ArrayList<ClickActionInfo> clickActions;

    public String getTitle() {
        return title;
    }

    public String getTitleAccessibilityText() {
        return titleAccessibilityText;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTheta() {
        return theta;
    }

    public float getRadialDistance() {
        return radialDistance;
    }

    public MediaInfo getInterestPointPreviewMedia() {
        return media;
    }

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    /**
     * Unlike BelnoRiaInfo, this returns null when no tags are set.
     */
    public ArrayList<String> getTags() { return tags; }

    public String getInterestPointAccessibilityText() {
        return interestPointAccessibilityText;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        InterestPointInfo that = (InterestPointInfo) o;

        // The floats are compared with != before the object fields, so any coordinate difference
        // ends the check early.
        if(azimuth != that.azimuth) {
            return false;
        }
        if(theta != that.theta) {
            return false;
        }
        if(radialDistance != that.radialDistance) {
            return false;
        }
        if(title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if(titleAccessibilityText != null ? !titleAccessibilityText.equals(that.titleAccessibilityText)
        : that.titleAccessibilityText != null) {
            return false;
        }
        // Media is compared through MediaInfo.equals. Click actions go through ArrayList.equals,
        // which compares elements in order with ClickActionInfo.equals, so the same actions in
        // another order make two points unequal.
        if(media != null ? !media.equals(that.media) : that.media != null) {
            return false;
        }
        if(interestPointAccessibilityText != null
        ? !interestPointAccessibilityText.equals(that.interestPointAccessibilityText)
        : that.interestPointAccessibilityText != null) {
            return false;
        }
        if(clickActions != null ? !clickActions.equals(that.clickActions) : that.clickActions != null) {
            return false;
        }
        // Tags also compare as ordered lists, so ["a","b"] and ["b","a"] differ.
        return tags != null ? tags.equals(that.tags) : that.tags == null;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the three floats and hashes them together with the same object fields
        // that equals uses.
        return Objects.hash(title,
        titleAccessibilityText,
        media,
        interestPointAccessibilityText,
        azimuth,
        theta,
        radialDistance,
        clickActions,
        tags);
    }

    @Override
    public boolean isValid() {
        // Title and tags play no part here. A point with one click action and media whose url is
        // "x" is valid, while an empty click action list fails whatever the media.
        boolean invalidTP = clickActions != null
        && !clickActions.isEmpty()
        && media != null
        && media.isValid();

        return invalidTP;
    }
}
