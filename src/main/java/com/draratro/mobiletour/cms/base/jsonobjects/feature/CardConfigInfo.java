package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import java.io.Serializable;
import java.util.Objects;

/**
 * Card display flags; the booleans default to false when absent.
 */
public class CardConfigInfo implements Serializable
{
    // region public fields

    public boolean dismissible;
    public boolean targeted;

    // endregion

    /**
     * Checks the dismissible configuration.
     *
     * @return Value set for dismissible
     */
    public boolean isDismissible()
    {
        return dismissible;
    }

    /**
     * Checks the targeted configuration.
     *
     * @return Value set for targeted
     */
    public boolean isTargeted()
    {
        return targeted;
    }

    // region Object overrides

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // The exact class must match, so subclasses are never equal to this class.
        if (obj == null || CardConfigInfo.class != obj.getClass()) return false;
        CardConfigInfo that = (CardConfigInfo) obj;
        return targeted == that.targeted && dismissible == that.dismissible;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, which keeps the hashCode contract.
        return Objects.hash(targeted, dismissible);
    }

    // endregion
}
