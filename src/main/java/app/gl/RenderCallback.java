package app.gl;

import android.content.Context;

/**
 * One thing the 360 renderer draws each frame (the video sphere, an interest point, the scene of
 * points). VrRenderer calls init on the GL thread once the surface exists, draw for every eye, and
 * resume/pause/shutdown with the screen's life cycle.
 */
public interface RenderCallback {
    /**
     * Both matrices are column-major 4x4; the view matrix is the eye's matrix for this draw.
     */
    void draw(float[] viewMatrix, float[] projectionMatrix);

    void resume();

    void pause();

    void shutdown();

    /**
     * Called on the GL thread once the surface exists, and before any draw, so GL objects can be
     * made here.
     */
    void init(Context context);

    /** Where the model sits in the world (column-major 4x4); empty when it has no position. */
    float[] getModelMatrix();
}
