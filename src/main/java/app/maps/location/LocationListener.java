package app.maps.location;

import android.location.Location;

/**
 * Receives the location fixes (and the loss of the location service) that LocationUpdater passes on.
 */
public interface LocationListener {

    void onLocationChanged(Location location);

    void onError();
}
