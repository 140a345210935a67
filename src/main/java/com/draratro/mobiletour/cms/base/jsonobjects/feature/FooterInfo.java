/*
 * Holds the footer's click actions; getClickactions returns a fresh empty list when none are set,
 * so callers can iterate without a null check.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class FooterInfo implements Serializable {
    public ArrayList<ClickActionInfo> clickActions;

    public ArrayList<ClickActionInfo> getClickactions() {
        return clickActions == null ? new ArrayList<ClickActionInfo>() : clickActions;
    }
}
