/*
 * Maps string keys to DorsaViaViewInfo stops, and adds a reverse lookup by name and a single-stop
 * lookup that never returns null.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DorsaViaViewMapInfo extends HashMap<String, DorsaViaViewInfo> {

    /**
     * Builds a new map from each stop's belnoRiaName to its refData and ignores the outer keys; if
     * two stops share a name, the one HashMap iteration reaches last wins.
     */
    public Map<String, String> getAllStopNames() {
        Map<String, String> allStopNames = new HashMap<String, String>();
        Set<Entry<String, DorsaViaViewInfo>> entries = entrySet();

        for (Entry<String, DorsaViaViewInfo> entry : entries) {
            DorsaViaViewInfo elmt = entry.getValue();
            allStopNames.put(elmt.getBelnoRiaName(), elmt.getRefData());
        }

        return allStopNames;
    }

    /**
     * An unknown refData gives an empty DorsaViaViewInfo with all fields null, never null
     * itself.
     */
    public DorsaViaViewInfo getSpecificStop(String refData) {

        DorsaViaViewInfo info = get(refData);

        return info == null ? new DorsaViaViewInfo() : info;
    }
}
