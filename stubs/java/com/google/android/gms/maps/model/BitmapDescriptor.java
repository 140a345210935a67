package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Play services maps' BitmapDescriptor (Play services is not on this host): the image of a marker or overlay. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given (null for a resource or default marker). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource id given (0 unless made from a resource). */
    public int getResourceId() {
        return resourceId;
    }
}
