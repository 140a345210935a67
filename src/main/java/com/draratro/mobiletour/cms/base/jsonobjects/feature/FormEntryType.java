/*
 * Maps a form entry's type string to a kind of widget, with UNKNOWN for anything unrecognised.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

public enum FormEntryType {
    TEXT_FIELD("text"),
    STATE_SPINNER("state_spinner"),
    SPINNER("spinner"),
    CHECKBOX("checkbox"),
    UNKNOWN("unknown"),
    ;

    public String type;


    FormEntryType(String key) {
        type = key;
    }

    /**
     * Matching is exact and case-sensitive; a null key matches nothing and yields UNKNOWN, as does
     * the literal "unknown".
     */
    public static FormEntryType getType(String key) {
        for (FormEntryType type : FormEntryType.values()) {
            if (type.isSame(key)) {
                return type;
            }
        }
        return UNKNOWN;
    }


    private boolean isSame(String key) {
        return type.equals(key);
    }
}
