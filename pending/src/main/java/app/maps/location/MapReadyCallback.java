package app.maps.location;

import com.draratro.mobiletour.feature.maps.MapActivity;

/**
 * Holds the activity for the map callback; it adds no methods of its own.
 */
public class MapReadyCallback implements c.i.b.d.m.b.b_2 {

    public final MapActivity activity;

    public MapReadyCallback(MapActivity activity) {
        this.activity = activity;
    }
}
