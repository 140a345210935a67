package app.maps.location;

import com.draratro.mobiletour.feature.maps.MapActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * Map-loaded callback that hands the event on to the activity.
 */
public class MapReadyCallback implements GoogleMap.OnMapLoadedCallback {

    public final MapActivity activity;

    public MapReadyCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.onMapLoaded();
    }
}
