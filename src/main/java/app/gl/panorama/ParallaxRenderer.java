/*
 * Animates three stacked quads as a zoom-in effect around the position held in baseMatrix. Each
 * timed draw casts a ray from the camera along the view direction and checks whether it passes
 * within tolerance of that position. While it does, the zoom layer grows toward 3x, the background
 * follows at 1.05 times that, and the shift layer slides to a point behind the origin. Otherwise
 * all of these return, and the zoom and background layers are hidden. init must run before the
 * first draw, because it copies baseMatrix into each layer's model matrix.
 */
package app.gl.panorama;

import android.content.Context;
import android.opengl.Matrix;
import android.os.SystemClock;

import app.gl.MatrixUtils;
import app.gl.RenderCallback;

import java.util.ArrayList;
import java.util.List;

public class ParallaxRenderer implements RenderCallback
{
    /**
     * This list must hold only LayerSlot objects, because draw casts it and iterates it as
     * LayerSlot on every enter or exit.
     */
    public List<Observer> slots = new ArrayList<Observer>();
    public TexturedQuad backgroundLayer;
    public TexturedQuad shiftLayer;
    public TexturedQuad zoomLayer;
    public float scale = 1;
    /**
     * This starts false, so the first frame whose ray hits fires onEnter.
     */
    public boolean wasInside = false;
    public float tolerance;

    public float[] baseMatrix = new float[16];

    /**
     * A value of -1 means no frame has been drawn yet, so the first draw only records the time and
     * takes no step.
     */
    public long lastTimeMillis = -1;
    /**
     * This is the total factor already applied to backgroundLayer, which lets scaleBackground
     * multiply in only the remaining ratio.
     */
    public float appliedScale = 1.0f;

    public TouchController touchController;

    public ParallaxRenderer(TexturedQuad shiftLayer, TexturedQuad zoomLayer, TexturedQuad backgroundLayer,
            TouchController touchController, float tolerance)
    {
        this.shiftLayer = shiftLayer;
        this.zoomLayer = zoomLayer;
        this.backgroundLayer = backgroundLayer;
        this.touchController = touchController;
        this.tolerance = tolerance;
        Matrix.setIdentityM(baseMatrix, 0);
    }

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix)
    {
        if (lastTimeMillis != -1)
        {
            final float[] origin = MatrixUtils.getColumn(baseMatrix, 3, 3);
            final float[] cameraPosition = MatrixUtils.getRow(viewMatrix, 3, 3);

            // Under the usual OpenGL convention the view z axis points toward the viewer, so this
            // row is negated to aim the ray forward.
            final float[] inward = MatrixUtils.getRow(viewMatrix, 2, 3);
            MatrixUtils.scale(-1, inward);
            boolean isInside = MatrixUtils.rayHits(cameraPosition, inward, origin, tolerance);

            // notify listeners when the view starts or stops pointing at this renderer
            if (!wasInside && isInside)
            {
                for (LayerSlot slot : (List<LayerSlot>) (List) slots)
                {
                    for (ViewListener renderer : slot.renderer.listeners)
                    {
                        renderer.onEnter(slot.index);
                    }
                }
            } else if (!isInside && wasInside)
            {
                for (LayerSlot slot : (List<LayerSlot>) (List) slots)
                {
                    for (ViewListener renderer : slot.renderer.listeners)
                    {
                        renderer.onExit(slot.index);
                    }
                }
            }

            wasInside = isInside;

            // Wall time since boot, not thread CPU time, drives the animation, so the steps
            // follow real time.
            final long sinceLastFrame = SystemClock.uptimeMillis() - lastTimeMillis;

            if (isInside) // Zoom Deeper
            {
                // The scale grows by 0.03 per millisecond, capped at 3, so from scale 1 a 16 ms
                // frame gives 1.48. Because scaleM multiplies the existing matrix, it receives the
                // ratio newScale/scale (1.48, then 1.96/1.48), which leaves the total at newScale.
                final float newScale = Math.min(scale + .03f * sinceLastFrame, 3);
                Matrix.scaleM(zoomLayer.modelMatrix, 0, newScale / scale, newScale / scale, newScale / scale);
                scale = newScale;

                scaleBackground();

                final float[] axis = MatrixUtils.getColumn(baseMatrix, 3, 3); // grab the translation
                final float[] forward = MatrixUtils.getColumn(baseMatrix, 2, 3); // grab the forward vector
                MatrixUtils.normalize(forward);
                // The target is the origin minus 1.75 units along the normalized forward column,
                // so the shift layer ends the same distance back whatever the scale of baseMatrix.
                MatrixUtils.scale(1.75f, forward);

                boolean moved = updateShift(sinceLastFrame, MatrixUtils.subtract(axis, forward));

                if (moved)
                {
                    showLayer(zoomLayer);
                    showLayer(backgroundLayer);
                }
            } else // Zoom Out
            {
                final float newScale = Math.max(scale - .03f * sinceLastFrame, 1);
                Matrix.scaleM(zoomLayer.modelMatrix, 0, newScale / scale, newScale / scale, newScale / scale);
                scale = newScale;

                scaleBackground();

                // When zooming out, the shift layer heads back to the origin, and only after it
                // arrives are the zoom and background layers made transparent.
                if (!updateShift(sinceLastFrame, MatrixUtils.getColumn(baseMatrix, 3, 3)))
                {
                    hideLayer(zoomLayer);
                    hideLayer(backgroundLayer);
                }
            }
        }

        lastTimeMillis = SystemClock.uptimeMillis();

        // The layers are drawn back to front. The matrices are handed to the touch controller
        // afterwards, so hit tests use those of the frame just drawn.
        backgroundLayer.draw(viewMatrix, projectionMatrix);
        zoomLayer.draw(viewMatrix, projectionMatrix);
        shiftLayer.draw(viewMatrix, projectionMatrix);
        touchController.setMatrices(viewMatrix, projectionMatrix);
    }

    /**
     * Keeps the background's total scale at 1.05 times scale by multiplying in
     * 1.05*scale/appliedScale. For example, the first call with scale 1 applies 1.05, and a later
     * call with scale 1.48 applies 1.554/1.05.
     */
    public final void scaleBackground()
    {
        Matrix.scaleM(backgroundLayer.modelMatrix, 0,
                1.05f * scale / appliedScale, 1.05f * scale / appliedScale, 1.05f * scale / appliedScale);
        appliedScale = 1.05f * scale;
    }

    @Override
    public float[] getModelMatrix()
    {
        return baseMatrix;
    }

    @Override
    public void resume()
    {
        backgroundLayer.resume();
        shiftLayer.resume();
        zoomLayer.resume();
    }

    @Override
    public void pause()
    {
        backgroundLayer.pause();
        shiftLayer.pause();
        zoomLayer.pause();
    }

    @Override
    public void shutdown()
    {
        backgroundLayer.shutdown();
        shiftLayer.shutdown();
        zoomLayer.shutdown();
    }

    @Override
    public void init(Context context)
    {
        backgroundLayer.init(context);
        shiftLayer.init(context);
        zoomLayer.init(context);

        System.arraycopy(baseMatrix, 0, zoomLayer.modelMatrix, 0, baseMatrix.length);
        System.arraycopy(baseMatrix, 0, backgroundLayer.modelMatrix, 0, baseMatrix.length);
        System.arraycopy(baseMatrix, 0, shiftLayer.modelMatrix, 0, baseMatrix.length);
    }

    /**
     * Sets alpha to 0 here, and to 1 in showLayer, while keeping the layer's RGB tint.
     */
    public final void hideLayer(TexturedQuad layer)
    {
        layer.setTint(layer.tintColor[0], layer.tintColor[1], layer.tintColor[2], 0f);
    }

    public final void showLayer(TexturedQuad layer)
    {
        layer.setTint(layer.tintColor[0], layer.tintColor[1], layer.tintColor[2], 1f);
    }

    // Moves the shift layer toward travel by a time-based step; returns false once it has arrived
    public final boolean updateShift(long sinceLastFrame, float[] travel)
    {
        float[] middleTransform = shiftLayer.modelMatrix;
        float[] middle = MatrixUtils.getColumn(middleTransform, 3, 3); // grab the translation
        float[] remaining = MatrixUtils.subtract(travel, middle);
        float length = MatrixUtils.length(remaining);

        if (Math.abs(length) <=0.0001)
        {
            return false;
        }

        // The layer moves 0.02625 units per millisecond, so a 16 ms frame allows 0.42. The min
        // clamps the step to the remaining distance, so the layer never overshoots.
        float speed = Math.abs(0.02625f * sinceLastFrame);
        float maxTranslation = Math.min(speed, Math.abs(length));

        MatrixUtils.normalize(remaining);
        MatrixUtils.scale(maxTranslation, remaining);

        float[] potentialPosition = new float[middle.length];

        for (int i = 0; i < middle.length; i++)
        {
            potentialPosition[i] = middle[i] + remaining[i];
        }

        float[] src = new float[]{
            potentialPosition[0], potentialPosition[1], potentialPosition[2], middleTransform[15]};

        for (int i = 0; i < src.length; i++)
        {
            // Indices 12 to 14 hold the translation in Android's column-major layout, and index 15
            // is written back unchanged.
            middleTransform[i + 0 + 12] = src[i];
        }

        return true;
    }
}
