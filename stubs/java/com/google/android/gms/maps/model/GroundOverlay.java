package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for Play services maps' GroundOverlay (Play services is not on this host): an image laid on the map, kept by its GoogleMap. */
public final class GroundOverlay {

    private final GoogleMap map;
    private final String id;
    private final GroundOverlayOptions options;

    public GroundOverlay(GoogleMap map, String id, GroundOverlayOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    /**
     * From the options as given: null after positionFromBounds, unlike Play services.
     */
    public LatLng getPosition() {
        return options.getLocation();
    }

    public LatLngBounds getBounds() {
        return options.getBounds();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public float getHeight() {
        return options.getHeight();
    }

    public float getBearing() {
        return options.getBearing();
    }

    /** The options the overlay was added with (image, anchor, ...). */
    public GroundOverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        map.removeGroundOverlay(this);
    }
}
