package com.google.vr.sdk.base;

import android.opengl.Matrix;

/** Stand-in for Google VR's Eye (the GVR SDK is not on this host): one eye's view, projection and viewport for a frame. */
public class Eye {

    public static class Type {
        public static final int MONOCULAR = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
    }

    private final int type;
    private final float[] eyeView = new float[16];
    private final Viewport viewport = new Viewport();
    /**
     * Fixed 90° vertical view; the SDK's Eye takes its field of view from the viewer's parameters.
     */
    private float fovYDegrees = 90f;

    public Eye(int type) {
        this.type = type;
        Matrix.setIdentityM(eyeView, 0);
    }

    public int getType() {
        return type;
    }

    /** World-to-eye matrix: the head view (shifted by half the interpupillary distance per eye). */
    public float[] getEyeView() {
        return eyeView;
    }

    public Viewport getViewport() {
        return viewport;
    }

    /** Perspective projection for this eye's viewport and field of view. */
    public float[] getPerspective(float zNear, float zFar) {
        float[] perspective = new float[16];
        float aspect = viewport.height > 0 ? (float) viewport.width / viewport.height : 1f;
        Matrix.perspectiveM(perspective, 0, fovYDegrees, aspect, zNear, zFar);
        return perspective;
    }

    void set(float[] headView, float eyeOffset, int x, int y, int width, int height) {
        float[] shift = new float[16];
        Matrix.setIdentityM(shift, 0);
        Matrix.translateM(shift, 0, -eyeOffset, 0, 0);
        Matrix.multiplyMM(eyeView, 0, shift, 0, headView, 0);
        viewport.setViewport(x, y, width, height);
    }
}
