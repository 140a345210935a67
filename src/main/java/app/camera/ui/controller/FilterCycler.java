package app.camera.ui.controller;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterInfo;

import java.util.List;

/**
 * The filters of the filters camera and which one is shown; the buttons move currentIndex.
 */
public class FilterCycler {

    /**
     * currentIndex must stay below filters.size(); an empty list makes getCurrentFilter throw.
     */
    public final List<CameraFilterInfo> filters;
    public int currentIndex;

    /** Starts at the filter named initialName, else at the first one. */
    public FilterCycler(List<CameraFilterInfo> filters, String initialName) {
        this.filters = filters;
        // A null or unmatched name leaves the index at 0.
        if (initialName != null) {
            for (int i = 0; i < filters.size(); i++) {
                // With duplicate names the first one wins.
                if (initialName.equals(filters.get(i).getName())) {
                    currentIndex = i;
                    break;
                }
            }
        }
    }

    public CameraFilterInfo getCurrentFilter() {
        return filters.get(currentIndex);
    }
}
