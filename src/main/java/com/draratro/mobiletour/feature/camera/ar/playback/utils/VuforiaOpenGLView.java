package com.draratro.mobiletour.feature.camera.ar.playback.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The GL view the AR videos are drawn in (OpenGL ES 2).
 */
public class VuforiaOpenGLView extends GLSurfaceView {

    public VuforiaOpenGLView(Context context) {
        super(context);
    }

    /** Sets up the EGL surface: 8-bit colour, alpha only when translucent, the given depth and stencil sizes. */
    public void init(boolean translucent, int depth, int stencil) {
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // setEGLContextClientVersion must come before setRenderer; GLSurfaceView throws if it is
        // called after the renderer is set.
        setEGLContextClientVersion(2);
        // The alpha channel is 8 bits only when translucent, matching the TRANSLUCENT surface
        // format set above.
        setEGLConfigChooser(8, 8, 8, translucent ? 8 : 0, depth, stencil);
    }
}
