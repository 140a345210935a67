package app.tour.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Map of string keys to boolean flags; the copy constructor accepts a null source map.
 */
public class BooleanMap extends HashMap<String, Boolean>
{
    public BooleanMap()
    {
    }

    /**
     * A null map yields an empty map rather than failing.
     */
    public BooleanMap( Map<String, Boolean> map )
    {
        if( map != null )
        {
            putAll( map );
        }
    }
}
