package app.gl;

import android.opengl.Matrix;
import android.view.MotionEvent;

/**
 * Camera state of a 360 view on top of the head pose: dragging a finger across the view turns it
 * (yaw) and tilts it (pitch, within maxPitchDegrees either way). VrRenderer applies it to every
 * eye's view.
 */
public class VideoDisplay {

    /** Degrees the view turns for a drag across one pixel. */
    private static final float DEGREES_PER_PIXEL = 0.1f;

    /**
     * With the 90° default the view can tilt straight up or straight down.
     */
    public float maxPitchDegrees = 90f;
    public float yawDegrees;
    public float pitchDegrees;

    private float lastX;
    private float lastY;
    private boolean dragging;

    public synchronized void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // For example, dragging 100 px to the right lowers the yaw by 10°. Java's %
                    // keeps the sign, so yaw stays within (-360, 360).
                    yawDegrees = (yawDegrees - (event.getX() - lastX) * DEGREES_PER_PIXEL) % 360f;
                    // For example, dragging 100 px down lowers the pitch by 10°; it never passes
                    // ±maxPitchDegrees.
                    pitchDegrees = Math.max(-maxPitchDegrees, Math.min(maxPitchDegrees,
                            pitchDegrees - (event.getY() - lastY) * DEGREES_PER_PIXEL));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The drag goes on from the finger that stays, not from the one lifted.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Moves are ignored from here until the next ACTION_DOWN.
                dragging = false;
                break;
            default:
                break;
        }
    }

    /** The world-to-eye matrix: eyeView after the drag's pitch and yaw. */
    public synchronized void getViewMatrix(float[] eyeView, float[] out) {
        // A new array is made on every call.
        float[] rotation = new float[16];
        Matrix.setIdentityM(rotation, 0);
        // rotateM multiplies on the right, so yaw acts on the world first and pitch second.
        // Tilting therefore stays about the viewer's sideways axis whatever the yaw.
        Matrix.rotateM(rotation, 0, -pitchDegrees, 1f, 0f, 0f);
        Matrix.rotateM(rotation, 0, yawDegrees, 0f, 1f, 0f);
        Matrix.multiplyMM(out, 0, eyeView, 0, rotation, 0);
    }
}
