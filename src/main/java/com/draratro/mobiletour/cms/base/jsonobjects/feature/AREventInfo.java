package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;

/**
 * Data object for a single AR event; positionMs is checked against zero only, with no upper bound
 * against the video length.
 */
public class AREventInfo implements Serializable, Validatable
{
    public long positionMs;
    public String type;

    /**
     * Gets position, in milliseconds, to apply the event to.
     *
     * @return position in milliseconds
     */
    public long getPositionMs()
    {
        return positionMs;
    }

    /**
     * Gets type of event.
     *
     * @see AREventType for more possible values.
     *
     * @return current value of type
     */
    public AREventType getType()
    {
        // Unmatched or null type strings map to AREventType.UNKNOWN, so this method never returns
        // null.
        return AREventType.getType(type);
    }

    /**
     * Checks if the current data is valid.
     *
     * Positions with values less than 0 are invalid.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if data is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Zero is valid, so an event may fire at the very start; the type string is not checked
        // here.
        return positionMs >= 0L;
    }
}
