package com.google.vr.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Stand-in for Google VR's GvrView (the GVR SDK is not on this host): a plain view with no GL
 * surface and no head tracking. A run drives its renderer one frame at a time with
 * {@link #renderFrame()}, after setting the head pose on {@link #getHeadTransform()}; the
 * renderer's GL calls then run on the caller's thread.
 */
public class GvrView extends FrameLayout {

    /**
     * A fixed eye spacing of 0.064 in all (0.032 each side); the SDK takes it from the viewer's
     * parameters.
     */
    private static final float HALF_IPD = 0.032f;

    public interface StereoRenderer {
        void onNewFrame(HeadTransform headTransform);

        void onDrawEye(Eye eye);

        void onFinishFrame(Viewport viewport);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated(EGLConfig config);

        void onRendererShutdown();
    }

    private final HeadTransform headTransform = new HeadTransform();
    private StereoRenderer renderer;
    private int glVersion = 1;
    private boolean stereoMode = true;
    private boolean resumed;
    private boolean surfaceCreated;
    private int surfaceWidth;
    private int surfaceHeight;

    public GvrView(Context context) {
        super(context);
    }

    public GvrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
        glVersion = version;
    }

    public void setStereoModeEnabled(boolean enabled) {
        stereoMode = enabled;
    }

    public boolean getStereoModeEnabled() {
        return stereoMode;
    }

    public void setRenderer(StereoRenderer renderer) {
        this.renderer = renderer;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void shutdown() {
        resumed = false;
        if (renderer != null && surfaceCreated) {
            renderer.onRendererShutdown();
        }
        surfaceCreated = false;
    }

    /** Runs the event on the caller's thread (there is no GL thread). */
    public void queueEvent(Runnable event) {
        event.run();
    }

    /** Stand-in: the head pose the next frames use; set it to play the head's part. */
    public HeadTransform getHeadTransform() {
        return headTransform;
    }

    /**
     * Stand-in trigger: draws one frame while resumed, as the GL thread would: on the first frame
     * (or after a size change) onSurfaceCreated / onSurfaceChanged; then onNewFrame with the head
     * pose, onDrawEye for each eye (one MONOCULAR eye unless stereo mode is on) and onFinishFrame.
     * Returns false when nothing was drawn (paused, or no renderer).
     */
    public boolean renderFrame() {
        if (!resumed || renderer == null) {
            return false;
        }
        int width = getWidth() > 0 ? getWidth() : 1920;
        int height = getHeight() > 0 ? getHeight() : 1080;
        if (!surfaceCreated) {
            // The config is null here, unlike the SDK, which passes the surface's EGL config.
            renderer.onSurfaceCreated(null);
            surfaceCreated = true;
            surfaceWidth = -1;
        }
        if (width != surfaceWidth || height != surfaceHeight) {
            surfaceWidth = width;
            surfaceHeight = height;
            renderer.onSurfaceChanged(width, height);
        }
        renderer.onNewFrame(headTransform);
        float[] headView = new float[16];
        headTransform.getHeadView(headView, 0);
        if (stereoMode) {
            Eye left = new Eye(Eye.Type.LEFT);
            left.set(headView, -HALF_IPD, 0, 0, width / 2, height);
            Eye right = new Eye(Eye.Type.RIGHT);
            right.set(headView, HALF_IPD, width / 2, 0, width - width / 2, height);
            renderer.onDrawEye(left);
            renderer.onDrawEye(right);
        } else {
            Eye mono = new Eye(Eye.Type.MONOCULAR);
            mono.set(headView, 0f, 0, 0, width, height);
            renderer.onDrawEye(mono);
        }
        Viewport full = new Viewport();
        full.setViewport(0, 0, width, height);
        renderer.onFinishFrame(full);
        return true;
    }
}
