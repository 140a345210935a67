/*
 * Converts the video type string from AR video data into a constant; ARVideoInfo.getType sends an
 * empty string here when no type is set.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

@SuppressWarnings("SameParameterValue")
public enum ARVideoType
{
    STANDARD_VIDEO("standard"),
    ALPHA_MASK_VIDEO("alpha_mask"),
    UNKNOWN("unknown");

    public String type;

    ARVideoType(String p_type)
    {
        type = p_type;
    }

    public static ARVideoType getType(String type)
    {
        for(ARVideoType videoType: ARVideoType.values())
        {
            if(videoType.isSame(type))
                return videoType;
        }

        // Exact, case-sensitive matching sends "Standard" or "" here as UNKNOWN.
        return UNKNOWN;
    }

    private boolean isSame(String type)
    {
        return this.type.equals(type);
    }
}
