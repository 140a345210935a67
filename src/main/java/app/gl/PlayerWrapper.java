/*
 * Renders video frames on a sphere mesh with GL ES 2. The player writes into a Surface over a
 * SurfaceTexture, whose frame listener sets frameAvailable. Then draw, on the GL thread, latches
 * the newest frame with updateTexImage and copies its transform into textureMatrix. init must run
 * on the GL thread before draw: it links the shader program, creates the external texture and
 * attaches the SurfaceTexture to it. The instance lock guards surface, surfaceTexture,
 * frameAvailable and attached across the player, listener and GL threads.
 */
package app.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import app.mesh.Mesh;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.nio.FloatBuffer;

/**
 * Draws the player's video on the inside of a sphere mesh (the viewer sits at its centre). The
 * player renders into {@link #getVideoOutput()}, a Surface over a SurfaceTexture that is attached
 * to an external (OES) texture once the GL surface exists.
 */
public class PlayerWrapper implements RenderCallback {

    /**
     * Texture coordinates go through u_STMatrix, the SurfaceTexture's transform, because decoded
     * frames can arrive flipped or cropped.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVPMatrix;\n"
            + "uniform mat4 u_STMatrix;\n"
            + "attribute vec4 a_Position;\n"
            + "attribute vec4 a_TexCoordinate;\n"
            + "varying vec2 v_TexCoordinate;\n"
            + "void main() {\n"
            + "  v_TexCoordinate = (u_STMatrix * a_TexCoordinate).xy;\n"
            + "  gl_Position = u_MVPMatrix * a_Position;\n"
            + "}\n";

    /**
     * Frames from a SurfaceTexture can only be sampled through samplerExternalOES, which needs the
     * extension directive as the shader's first line.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES u_Texture;\n"
            + "varying vec2 v_TexCoordinate;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_Texture, v_TexCoordinate);\n"
            + "}\n";

    public final Mesh sphere;
    public final SimpleExoPlayer player;
    /**
     * The sphere's placement in the world starts as identity; getModelMatrix returns this same
     * array, so callers that change it move the sphere.
     */
    public final float[] modelMatrix = new float[16];

    /**
     * Built once from the mesh: positions hold 3 floats per vertex and texture coordinates 2.
     */
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final float[] mvpMatrix = new float[16];
    private final float[] textureMatrix = new float[16];
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private boolean frameAvailable;
    private boolean attached;
    private int program;
    private int textureId;

    public PlayerWrapper(Mesh sphere, SimpleExoPlayer player) {
        this.sphere = sphere;
        this.player = player;
        vertexBuffer = MatrixUtils.toFloatBuffer(sphere.positions);
        texCoordBuffer = MatrixUtils.toFloatBuffer(sphere.texCoords);
        Matrix.setIdentityM(modelMatrix, 0);
        // Identity until the first frame arrives, so a draw before any frame samples with
        // untransformed coordinates.
        Matrix.setIdentityM(textureMatrix, 0);
    }

    /** The surface the player renders into (made on first use, attached to GL in init). */
    public synchronized Surface getVideoOutput() {
        if (surface == null) {
            // Created without a GL texture, so the player can get its Surface before the GL
            // surface exists; init attaches it later.
            surfaceTexture = new SurfaceTexture(false);
            surfaceTexture.setOnFrameAvailableListener(texture -> {
                synchronized (PlayerWrapper.this) {
                    // Only sets a flag: updateTexImage must run on the GL thread that owns the
                    // context, which draw does.
                    frameAvailable = true;
                }
            });
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    @Override
    public void init(Context context) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, MatrixUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, MatrixUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // A link failure is only logged; init carries on.
        MatrixUtils.checkProgram(program);

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Attaching an already attached SurfaceTexture throws, so the flag keeps a repeated init
        // from attaching a second time.
        synchronized (this) {
            getVideoOutput();
            if (!attached) {
                surfaceTexture.attachToGLContext(textureId);
                attached = true;
            }
        }
    }

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix) {
        synchronized (this) {
            if (frameAvailable && surfaceTexture != null) {
                // Latches only the newest frame; any earlier frames that arrived since the last
                // draw are skipped.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(textureMatrix);
                frameAvailable = false;
            }
        }
        GLES20.glUseProgram(program);
        // Builds mvp as projection × view × model in two steps, the view and model product first.
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_MVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_STMatrix"), 1, false, textureMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);

        int position = GLES20.glGetAttribLocation(program, "a_Position");
        // Stride 12 bytes is 3 floats of 4 bytes. position(0) rewinds the buffer, because the
        // pointer reads from the buffer's current position.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer.position(0));
        GLES20.glEnableVertexAttribArray(position);
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        // Stride 8 bytes is 2 floats per texture coordinate.
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer.position(0));
        GLES20.glEnableVertexAttribArray(texCoord);

        // The mesh is drawn as a plain triangle list: e.g. 2880 position floats give 960 vertices,
        // which is 320 triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, sphere.positions.length / 3);
    }

    @Override
    public void resume() {
        // The player may be null, and then resume and pause do nothing.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public synchronized void shutdown() {
        // Detaches only when attached, and clears the flag so a later init on a new GL context can
        // attach the same SurfaceTexture again.
        if (surfaceTexture != null && attached) {
            surfaceTexture.detachFromGLContext();
            attached = false;
        }
    }

    @Override
    public float[] getModelMatrix() {
        return modelMatrix;
    }
}
