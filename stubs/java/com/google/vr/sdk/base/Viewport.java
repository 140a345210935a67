package com.google.vr.sdk.base;

/** Stand-in for Google VR's Viewport (the GVR SDK is not on this host): a rectangle of the surface. */
public class Viewport {

    public int x;
    public int y;
    public int width;
    public int height;

    public void setViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Viewport{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
