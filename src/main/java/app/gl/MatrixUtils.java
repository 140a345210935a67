package app.gl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.gl.panorama.ViewBounds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Vector, matrix and GL helpers of the 360 view. Matrices are android.opengl.Matrix style:
 * 4x4, column-major (element [row, col] at index col * 4 + row).
 */
public final class MatrixUtils {

    private MatrixUtils() {
    }

    /** The first n elements of column col (column 3 is the translation). */
    public static float[] getColumn(float[] m, int col, int n) {
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            // For example, column 3 with n 3 reads indices 12, 13 and 14, which hold the
            // translation x, y and z.
            out[i] = m[col * 4 + i];
        }
        return out;
    }

    /** The first n elements of row row. */
    public static float[] getRow(float[] m, int row, int n) {
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            // For example, row 1 with n 3 reads indices 1, 5 and 9.
            out[i] = m[i * 4 + row];
        }
        return out;
    }

    /** Multiplies v by s in place. */
    public static void scale(float s, float[] v) {
        for (int i = 0; i < v.length; i++) {
            v[i] *= s;
        }
    }

    /** Makes v unit length in place (a zero vector stays zero). */
    public static void normalize(float[] v) {
        float length = length(v);
        // The check skips dividing by zero, which would fill the vector with NaN.
        if (length > 0f) {
            scale(1f / length, v);
        }
    }

    public static float[] subtract(float[] a, float[] b) {
        // The output takes a's length; b must be at least that long.
        float[] out = new float[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = a[i] - b[i];
        }
        return out;
    }

    public static float length(float[] v) {
        float sum = 0f;
        for (float f : v) {
            sum += f * f;
        }
        return (float) Math.sqrt(sum);
    }

    /**
     * Whether the ray from origin along the unit vector dir passes within radius of center, in
     * front of the origin.
     */
    public static boolean rayHits(float[] origin, float[] dir, float[] center, float radius) {
        // Only the first three components of each vector are used.
        float[] toCenter = subtract(center, origin);
        float along = 0f;
        for (int i = 0; i < 3; i++) {
            // along is the distance from origin to the centre's foot point on the ray; it is a
            // true distance only when dir has unit length.
            along += toCenter[i] * dir[i];
        }
        // A centre behind the origin never counts as a hit.
        if (along < 0f) {
            return false;
        }
        float distanceSquared = 0f;
        for (int i = 0; i < 3; i++) {
            // This is the part of toCenter perpendicular to the ray. For example, toCenter
            // (0,1,-5) with dir (0,0,-1) gives along 5 and a squared distance of 1, a hit for any
            // radius of at least 1.
            float d = toCenter[i] - along * dir[i];
            distanceSquared += d * d;
        }
        return distanceSquared <= radius * radius;
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Each float takes 4 bytes. GL needs a direct buffer in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // The buffer is rewound so GL reads from the first value.
        buffer.position(0);
        return buffer;
    }

    public static String readRawResource(Resources resources, int resId) {
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            // The resource is read as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read raw resource " + resId, e);
        }
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // Compile errors show up only as a failed link in checkProgram.
        return shader;
    }

    /** Logs a link failure of the program (the GL driver's info log). */
    public static void checkProgram(int program) {
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failure is only logged; nothing is thrown.
        if (status[0] == 0 && program != 0) {
            ads.bridge.Logger.error("MatrixUtils", "Program link failed: " + GLES20.glGetProgramInfoLog(program));
        }
    }

    public static int loadTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Filtering is linear with no mipmaps, so no mipmap levels are needed.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // With a null bitmap, the texture id is made and bound but holds no image.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        return ids[0];
    }

    /**
     * The frustum of a perspective projection: the near (height) and far (width) depths used to
     * cast touch rays, and the half extents of the view plane at the near depth.
     */
    public static ViewBounds getViewBounds(float[] projection) {
        float a = projection[10];
        float b = projection[14];
        // For a frustumM or perspectiveM matrix, m[10] = -(f+n)/(f-n) and m[14] = -2fn/(f-n). For
        // example, n 1 and f 3 give a -2 and b -3, so near = -3/-3 = 1 and far = -3/-1 = 3.
        float near = b / (a - 1f);
        float far = b / (a + 1f);
        // m[0] = 2n/(r-l), so n/m[0] = (r-l)/2; m[5] gives the half height the same way.
        float halfWidth = near / projection[0];
        float halfHeight = near / projection[5];
        // m[8] = (r+l)/(r-l), so the product is (r+l)/2; it is 0 for a symmetric frustum.
        float centerX = projection[8] * halfWidth;
        float centerY = projection[9] * halfHeight;
        return new ViewBounds(centerX, halfWidth, centerY, halfHeight, near, far);
    }

    /**
     * The point at distance r in direction azimuth (degrees clockwise from straight ahead, -z) and
     * theta (degrees below the horizon), so that a quad placed there and turned by -azimuth about y
     * and -theta about x faces the centre.
     */
    public static float[] sphericalToCartesian(float azimuth, float theta, float r) {
        double az = Math.toRadians(azimuth);
        double th = Math.toRadians(theta);
        // For example, azimuth 0 and theta 0 give (0,0,-r); azimuth 90 gives (r,0,0); theta 90
        // gives (0,-r,0).
        return new float[]{
                (float) (r * Math.sin(az) * Math.cos(th)),
                (float) (-r * Math.sin(th)),
                (float) (-r * Math.cos(az) * Math.cos(th))};
    }
}
