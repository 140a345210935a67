/*
 * Chainable ground overlay settings: position and positionFromBounds exclude each other, bearing
 * folds into [0, 360) so -30 becomes 330, and an unset height stays NO_DIMENSION.
 */
package com.google.android.gms.maps.model;

/** Stand-in for Play services maps' GroundOverlayOptions (Play services is not on this host). */
public final class GroundOverlayOptions {

    public static final float NO_DIMENSION = -1.0f;

    private BitmapDescriptor image;
    private LatLng location;
    private float width;
    private float height = NO_DIMENSION;
    private LatLngBounds bounds;
    private float bearing;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private float zIndex;
    private float transparency;
    private boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        if (image == null) {
            throw new NullPointerException("imageDescriptor must not be null");
        }
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width) {
        return position(location, width, NO_DIMENSION);
    }

    public GroundOverlayOptions position(LatLng location, float width, float height) {
        if (bounds != null) {
            throw new IllegalStateException("Position has already been set using positionFromBounds");
        }
        if (location == null) {
            throw new IllegalArgumentException("Location must be specified");
        }
        if (width < 0.0f) {
            throw new IllegalArgumentException("Width must be non-negative");
        }
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        if (location != null) {
            throw new IllegalStateException("Position has already been set using position: " + location);
        }
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = ((bearing % 360.0f) + 360.0f) % 360.0f;
        return this;
    }

    public GroundOverlayOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Any value is stored here; the Play services class rejects a transparency outside [0, 1] with
     * IllegalArgumentException.
     */
    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getTransparency() {
        return transparency;
    }

    public boolean isVisible() {
        return visible;
    }
}
