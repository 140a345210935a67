/*
 * Maps the event type strings in AR video event data to constants; AREventInfo.getType passes its
 * raw string here and gets a constant back.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

@SuppressWarnings("SameParameterValue")
public enum AREventType
{
    PERFORM_HAPTIC("perform_haptic"),
    /**
     * The stored string differs from the constant name: only "last_frame" maps to END_FRAME.
     */
    END_FRAME("last_frame"),
    PAUSE("pause"),
    SHOW_CAMERA_SHUTTER("show_camera_shutter"),
    UNKNOWN("unknown");

    public String type;

    AREventType(String p_type)
    {
        type = p_type;
    }

    public static AREventType getType(String type)
    {
        for(AREventType eventType: AREventType.values())
        {
            if(eventType.isSame(type))
                return  eventType;
        }

        // Matching is exact and case-sensitive, so "Pause" or null input reaches UNKNOWN.
        return UNKNOWN;
    }

    private boolean isSame(String type)
    {
        return  this.type.equals(type);
    }
}
