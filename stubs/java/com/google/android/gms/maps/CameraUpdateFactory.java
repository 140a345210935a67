package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Play services' CameraUpdateFactory (Play services is not on this host). */
public final class CameraUpdateFactory {

    private static final double TILE_SIZE = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        // Usable at once here; Play services' factory throws until the maps API has been
        // initialised.
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres on the bounds at the largest zoom that shows them inside the map less the padding
     * on each side (Web Mercator, 256-pixel tiles); tilt and bearing become 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h) -> {
            double width = Math.max(1, w - 2 * padding);
            double height = Math.max(1, h - 2 * padding);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) {
                lngSpan += 360.0;
            }
            double lngFraction = lngSpan / 360.0;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double lngZoom = lngFraction > 0 ? log2(width / TILE_SIZE / lngFraction) : Double.POSITIVE_INFINITY;
            double latZoom = latFraction > 0 ? log2(height / TILE_SIZE / latFraction) : Double.POSITIVE_INFINITY;
            float zoom = (float) Math.min(lngZoom, latZoom);
            return new CameraPosition(bounds.getCenter(), zoom, 0.0f, 0.0f);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
