package app.gl.panorama;

import android.opengl.Matrix;
import android.view.MotionEvent;

import app.gl.MatrixUtils;
import app.gl.RenderCallback;

import java.util.concurrent.atomic.AtomicReference;

public class TouchController
{
    public ClickDetector tapDetector;
    public RenderCallback model;
    public float threshold;
    public final AtomicReference<float[]> viewMatrix = new AtomicReference<float[]>();
    public final AtomicReference<float[]> projectionMatrix = new AtomicReference<float[]>();

    public TouchController(RenderCallback model, ClickDetector tapDetector, float threshold)
    {
        this.model = model;
        this.tapDetector = tapDetector;
        this.threshold = threshold;
    }

    /**
     * Both matrices are swapped under the viewMatrix lock so onTouch never pairs a view from one
     * frame with a projection from another.
     */
    public void setMatrices(float[] viewMatrix, float[] projectionMatrix)
    {
        synchronized (this.viewMatrix)
        {
            this.viewMatrix.set(viewMatrix);
            this.projectionMatrix.set(projectionMatrix);
        }
    }

    public boolean onTouch(MotionEvent event, float screenWidth, float screenHeight)
    {
        // Holding the same lock as setMatrices keeps the click test and the matrix pair
        // consistent.
        synchronized (viewMatrix)
        {
            if (!tapDetector.onTouchEvent(event))
            {
                return false;
            }

            // The matrices may be null until the first frame has been drawn; hitTest then reports
            // no hit.
            return hitTest(viewMatrix.get(), projectionMatrix.get(),
                    event.getX(), event.getY(), screenWidth, screenHeight);
        }
    }

    // Casts a ray from the touched screen point through the view frustum and tests it against the model's position
    public final boolean hitTest(float[] viewMatrix, float[] projectionMatrix,
            float screenX, float screenY, float screenWidth, float screenHeight)
    {
        if (viewMatrix == null || projectionMatrix == null)
        {
            return false;
        }

        ViewBounds viewBounds = MatrixUtils.getViewBounds(projectionMatrix);

        // Points at depth height and depth width differ in scale by ratio, so both lie on one ray
        // from the eye through the touch.
        float ratio = viewBounds.width / viewBounds.height;
        // Screen pixels map to view-plane offsets: the centre gives 0 and the right edge gives
        // halfWidth; y is flipped because screen y grows downward.
        float ndcX = (screenX - screenWidth / 2) / (screenWidth / 2) * viewBounds.halfWidth,
            ndcY = (screenHeight / 2 - screenY) / (screenHeight / 2) * viewBounds.halfHeight;

        float[] view1 = translateMatrix(viewMatrix, viewBounds.height, ndcX, ndcY);
        float[] view2 = translateMatrix(viewMatrix, viewBounds.width, ratio * ndcX, ratio * ndcY);
        // The difference of the two points gives the ray direction, normalized before the hit
        // test.
        float[] totalView = MatrixUtils.subtract(view2, view1);

        MatrixUtils.normalize(totalView);

        // The model's translation column is the point the ray must pass within threshold of.
        float[] position = MatrixUtils.getColumn(model.getModelMatrix(), 3, 3);

        return MatrixUtils.rayHits(view1, totalView, position, threshold);
    }

    /**
     * Returns the position reached by moving along the axes of the given view matrix
     * @param distance Amount to move along the z-axis
     * @param dx Amount to move along the x-axis
     * @param dy Amount to move along the y-axis
     */
    public final float[] translateMatrix(float[] keynote, float distance, float dx, float dy)
    {
        float[] resultTransform = new float[16];
        Matrix.setIdentityM(resultTransform, 0);

        // Translate along forward vector
        float[] keynoteForward = MatrixUtils.getRow(keynote, 2, 3); // grab the z-axis vector
        // Forward is the negated z row, so a positive distance moves into the view.
        MatrixUtils.scale(-distance, keynoteForward);
        Matrix.translateM(resultTransform, 0, keynoteForward[0], keynoteForward[1], keynoteForward[2]);

        // translate along x-axis vector
        float[] keynoteLeft = MatrixUtils.getRow(keynote, 0, 3); // grab the x-axis vector
        MatrixUtils.scale(dx, keynoteLeft);
        Matrix.translateM(resultTransform, 0, keynoteLeft[0], keynoteLeft[1], keynoteLeft[2]);

        // translate along up vector
        float[] keynoteUp = MatrixUtils.getRow(keynote, 1, 3); // grab the up vector
        MatrixUtils.scale(dy, keynoteUp);
        Matrix.translateM(resultTransform, 0, keynoteUp[0], keynoteUp[1], keynoteUp[2]);

        // Only the accumulated translation is returned, as a 3-component point.
        float[] upkeep = MatrixUtils.getColumn(resultTransform, 3, 3);

        return upkeep;
    }
}
