package com.google.android.gms.vision;

import android.graphics.Bitmap;

/** Stand-in for Play services vision's Frame (Play services is not on this host): an image handed to a detector. */
public class Frame {

    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap image) {
            bitmap = image;
            return this;
        }

        public Frame build() {
            // No check for a missing bitmap; Play services throws when no image was set.
            return new Frame(bitmap);
        }
    }
}
