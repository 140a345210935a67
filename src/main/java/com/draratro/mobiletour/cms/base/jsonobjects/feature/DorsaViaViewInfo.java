/*
 * Holds one stop's data for the DorsaViaView feature: an icon media, a refData string, a
 * nextStopKey and a belnoRiaName, each exposed through a plain getter.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class DorsaViaViewInfo implements Serializable {

    public MediaInfo media;

    public String refData;

    public String nextStopKey;

    public String belnoRiaName;

    /**
     * Returns the media field; there is no separate icon field.
     */
    public MediaInfo getNextStopIconMedia() {
        return media;
    }

    public String getNextStopKey() {
        return nextStopKey;
    }

    public String getRefData() {
        return refData;
    }

    public String getBelnoRiaName() {
        return belnoRiaName;
    }
}
