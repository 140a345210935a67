/*
 * Maps a validation rule string to a constant and returns UNKNOWN when nothing matches.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

public enum ValidationType {
    CONTAINS_ONE("contains_one"),
    CONTAINS_ALL("contains_all"),
    IGNORE("ignore"),
    RANGE("range"),
    BEGIN("begin"),
    END("end"),
    UNKNOWN("unknown");
    public String type;

    ValidationType(String type) {
        this.type = type;
    }

    /**
     * Scans the constants in declaration order with an exact, case-sensitive comparison, so null
     * or Range give UNKNOWN.
     */
    public static ValidationType getType(String type) {
        for (ValidationType validationType : values()) {
            if (validationType.isSame(type)) {
                return validationType;
            }
        }
        return UNKNOWN;
    }

    private boolean isSame(String type) {
        return this.type.equals(type);
    }
}
