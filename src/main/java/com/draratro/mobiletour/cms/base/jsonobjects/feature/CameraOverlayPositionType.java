/*
 * Maps the overlay position string of camera filter overlays to TOP, BOTTOM or UNKNOWN.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

@SuppressWarnings("SameParameterValue")
public enum CameraOverlayPositionType
{
    TOP("top"),
    BOTTOM("bottom"),
    UNKNOWN("unknown");

    public String type;

    CameraOverlayPositionType(String p_type)
    {
        type = p_type;
    }

    public static CameraOverlayPositionType getType(String type)
    {
        for(CameraOverlayPositionType poisitionType: CameraOverlayPositionType.values())
        {
            if(poisitionType.isSame(type))
                return poisitionType;
        }
        return UNKNOWN;
    }

    private boolean isSame(String type)
    {
        // Matching ignores case, so "Top" gives TOP, while null or "middle" never match and the
        // lookup returns UNKNOWN.
        return  this.type.equalsIgnoreCase(type);
    }
}
