package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Play services' location LocationListener (Play services is not on this host). */
public interface LocationListener {
    void onLocationChanged(Location location);
}
