/*
 * Holds a list screen made of a header bar, sections, a section header media and two empty-state
 * views, one for all items and one for favorites. Validity and equality look only at part of this
 * data.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * List of presentation data.
 */
public class PresentationListInfo implements Validatable {
    /**
     * Header information.
     */
    public HeaderBarInfo headerBar;

    /**
     * One empty-state view shows when the full list is empty and the other when the favorites list
     * is empty.
     */
    public EmptyViewInfo emptyListViewAll;
    public EmptyViewInfo emptyListViewFavorites;
    public MediaInfo media;
    /**
     * The section within the feature.
     */
    public ArrayList<PresentationSectionInfo> sections;

    public EmptyViewInfo getEmptyViewForAll() {
        return emptyListViewAll;
    }

    public EmptyViewInfo getEmptyViewForFavorites() {
        return emptyListViewFavorites;
    }

    public HeaderBarInfo getHeaderBar() {
        return headerBar;
    }

    public MediaInfo getSectionHeaderMedia() {
        return media;
    }

    /**
     * Returns a section list within the feature.
     */
    public ArrayList<PresentationSectionInfo> getSections() {
        // Passes the stored list to ValidationUtils.removeInvalid and then returns that same list,
        // so any change made there stays on this object for later calls.
        ValidationUtils.removeInvalid(sections);
        return sections;
    }

    /**
     * Returns whether valid data is held.
     *
     * @return TRUE if valid data is held
     */
    @Override
    public boolean isValid() {
        // Only a missing sections array fails; an empty list, or one whose entries are all
        // invalid, still counts as valid.
        return (sections != null);
    }

    @Override
    public int hashCode() {
        // Uses only headerBar and sections, matching equals; the empty views and media are
        // ignored, so objects that differ only in those compare equal.
        return Objects.hash(headerBar, sections);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class must match, so subclass instances are never equal.
        if (obj == null || PresentationListInfo.class != obj.getClass()) return false;
        PresentationListInfo that = (PresentationListInfo) obj;
        return Objects.equals(headerBar, that.headerBar) &&
                Objects.equals(sections, that.sections);
    }
}
