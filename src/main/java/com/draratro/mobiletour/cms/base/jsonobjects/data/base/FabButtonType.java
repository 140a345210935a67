package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the type of FAB button.
 */
public enum FabButtonType {
    /**
     * These JSON strings are the wire values. Renaming the constants is harmless, but changing
     * these strings is not.
     */
    @SerializedName("standard")
    STANDARD,
    @SerializedName("tag_toggle")
    TAG_TOGGLE
}
