package belnoria.presenter;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;

import java.util.List;

/**
 * The state of a self guided tour
 * It holds the ordered stops of the tour and the current position, and is used to navigate throughout the tour
 * Keeps track of if we are:
 *       On the last stop
 *       What the next name is
 */
public class BelnoRiaState
{
    /**
     * The position in the {@link BelnoRiaState#stops} list that the tour is currently at
     * If the value is -1, there is no current stop
     */
    public int position = -1;

    /**
     * An ordered list of TourStops, with the top of the list being the first stop in the tour
     */
    public List<BelnoRiaInfo> stops;

    /**
     * See {@link #stops}
     */
    public void setStops(List<BelnoRiaInfo> stops)
    {
        this.stops = stops;
    }

    /**
     * Gets the title of the next stop
     */
    public String getNextTitle()
    {
        ensureInitialized();
        int next = this.position + 1;
        // This check never passes, since position is at least -1 and next is at least 0; at the
        // last stop, next equals the size and get throws.
        if (next == -1)
        {
            return null;
        }
        else
            return this.stops.get(next).getTitle();
    }

    /**
     * Whether or not we are at the last stop in the tour
     */
    public boolean isLast()
    {
        ensureInitialized();
        // With an empty list and position -1 this returns true, because size - 1 is -1.
        return this.position == this.stops.size() - 1;
    }

    /**
     * Whether or not the position is outside of the stops list
     */
    public boolean isOutOfRange()
    {
        ensureInitialized();
        int tempPos = this.position;
        return tempPos == -1 || tempPos >= this.stops.size();
    }

    /**
     * Verifies that BelnoRiaState was initialized through the setter
     */
    public final boolean ensureInitialized()
    {
        if (this.stops != null)
            return true;
        else
            throw new IllegalStateException("BelnoRia was not initialize yet! Did you forget to initialize?");
    }

    /**
     * Moves the position forward one, preparing to fetch the next stop
     */
    public void advance()
    {
        // Throws if the stops were never set; the position is not bounded, so it can move past the
        // end of the list.
        ensureInitialized();
        ensureInitialized();
        ++this.position;
    }

    /**
     * Moves the position back one, retreating to the previous stop
     */
    public void retreat()
    {
        ensureInitialized();
        // Can move the position below -1 if called at -1.
        --this.position;
    }

    /**
     * Gets the refFeatureName at the current position, or empty
     */
    public String getCurrentRefName()
    {
        ensureInitialized();
        // Returns a name only when the position is within the list; -1 or past the end yields an
        // empty string.
        int state = this.position == -1 || this.position >= this.stops.size() ? 0 : 1;
        return state != 0 ? this.stops.get(this.position).getRefFeatureName() : "";
    }
}
