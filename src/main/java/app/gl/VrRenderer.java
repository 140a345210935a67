/*
 * Draws a stereo scene for a GvrView by running a list of render callbacks once for each eye.
 * onSurfaceCreated sets the clear colour and alpha blending, empties the set of initialised
 * callbacks and marks the surface ready. onNewFrame then calls init on each listed callback not
 * yet in that set, and onDrawEye clears the buffers and calls draw only on callbacks in the set,
 * with a view matrix from the VideoDisplay and the eye's perspective. onRendererShutdown marks the
 * surface not ready, calls shutdown on every listed callback and empties the set, so a new surface
 * initialises them all again.
 */
package app.gl;

import android.content.Context;
import android.opengl.GLES20;

import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.GvrView;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Renderer of a GvrView: draws every callback for each eye with the eye's view (turned by the
 * VideoDisplay's drag) and projection. Callbacks are initialised on the GL thread once the surface
 * exists; callbacks added later (the list may be replaced) are initialised before they first draw.
 */
public class VrRenderer implements GvrView.StereoRenderer {

    private static final float Z_NEAR = 0.1f;
    private static final float Z_FAR = 100f;

    public final Context context;
    public final VideoDisplay display;
    public List<RenderCallback> callbacks;

    /**
     * Records which callbacks have had init on the current surface, compared by object identity
     * rather than equals, so two equal but distinct callbacks are each initialised.
     */
    private final Set<RenderCallback> initialized =
            Collections.newSetFromMap(new IdentityHashMap<RenderCallback, Boolean>());
    private boolean surfaceReady;
    /**
     * Reused for every eye as the output array of getViewMatrix, so no matrix is allocated per
     * draw.
     */
    private final float[] viewMatrix = new float[16];

    public VrRenderer(Context context, VideoDisplay display, List<RenderCallback> callbacks) {
        this.context = context;
        this.display = display;
        this.callbacks = callbacks;
    }

    @Override
    public void onNewFrame(HeadTransform headTransform) {
        // Before onSurfaceCreated there is no GL context, so init must wait until the surface
        // exists.
        if (!surfaceReady) {
            return;
        }
        for (RenderCallback callback : callbacks) {
            // add returns true only the first time a callback is seen, so init runs exactly once
            // per callback per surface.
            if (initialized.add(callback)) {
                callback.init(context);
            }
        }
    }

    @Override
    public void onDrawEye(Eye eye) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        display.getViewMatrix(eye.getEyeView(), viewMatrix);
        float[] projection = eye.getPerspective(Z_NEAR, Z_FAR);
        for (RenderCallback callback : callbacks) {
            // A callback put into the list after this frame's onNewFrame is skipped here until the
            // next frame initialises it.
            if (initialized.contains(callback)) {
                callback.draw(viewMatrix, projection);
            }
        }
    }

    @Override
    public void onFinishFrame(Viewport viewport) {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // A new surface is a new GL context, so every callback must run init again.
        initialized.clear();
        surfaceReady = true;
    }

    @Override
    public void onRendererShutdown() {
        surfaceReady = false;
        for (RenderCallback callback : callbacks) {
            callback.shutdown();
        }
        initialized.clear();
    }
}
