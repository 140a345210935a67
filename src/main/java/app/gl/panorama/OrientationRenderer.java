/*
 * Turns the camera's view direction into a heading in degrees on each frame and passes it to
 * onAngle of every listener of each registered scene. A pitch and the vector length are also
 * computed, but only the heading, the first element of the array built, reaches listeners.
 */
package app.gl.panorama;

import android.content.Context;

import app.gl.MatrixUtils;
import app.gl.RenderCallback;

import java.util.ArrayList;
import java.util.List;

public class OrientationRenderer implements RenderCallback
{
    private static final double RADIANS_TO_DEGREES = 57.29577951308232;

    /**
     * Every entry must be a ListenerHolder, because draw casts each one.
     */
    public List<Receiver> holders = new ArrayList<Receiver>();

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix)
    {
        final float[] viewVector = MatrixUtils.getColumn(viewMatrix, 2, 3);

        float x = viewVector[0];
        float y = viewVector[1];
        float z = -viewVector[2];

        float norm = (float) Math.sqrt(x * x + y * y + z * z);

        float pitch = (float)(Math.acos(y / norm) * RADIANS_TO_DEGREES);
        // atan2 yields -180 to 180 degrees, and the next line folds that into [0, 360); x = -1
        // with z = 0 gives -90, which is stored as 270.
        float roll = (float)(Math.atan2(x, -z) * RADIANS_TO_DEGREES);

        roll =  roll < 0 ? 360 + roll : roll;

        float arbitraryLargeNumber = norm;

        float[] forwardVector = new float[]{roll, pitch, arbitraryLargeNumber};

        for (Receiver h : holders)
        {
            for (ViewListener listener : ((ListenerHolder) h).renderer.listeners)
            {
                listener.onAngle(forwardVector[0]);
            }
        }
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void shutdown()
    {

    }

    @Override
    public void init(Context context)
    {

    }

    @Override
    public float[] getModelMatrix()
    {
        return new float[0];
    }
}
