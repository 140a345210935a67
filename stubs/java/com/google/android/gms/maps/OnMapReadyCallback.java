package com.google.android.gms.maps;

/** Stand-in for Play services' OnMapReadyCallback (Play services is not on this host). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
