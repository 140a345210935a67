/*
 * Draws one mesh as textured triangles through a GLES20 program, tinted by a colour passed to the
 * shader as u_TintColor. The constructor turns the mesh positions and texture coordinates into
 * float buffers. init builds the program from two raw shader resources and uploads the bitmap, so
 * it must run on a thread with a current GL context before the first draw. Each draw combines
 * projection, view and modelMatrix into mvpMatrix and issues the triangles.
 */
package app.gl.panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.draratro.psatour.R;

import app.gl.MatrixUtils;
import app.gl.RenderCallback;
import app.mesh.Mesh;

import java.nio.FloatBuffer;

public class TexturedQuad implements RenderCallback
{
    public final FloatBuffer vertexBuffer;
    public Mesh mesh;
    public final FloatBuffer texCoordBuffer;

    /**
     * All handles start at -1. init fills them, and draw re-reads the locations from the program
     * on every call.
     */
    public int mvpLocation = -1;
    public int textureLocation = -1;
    public int textureId = -1;
    public int texCoordLocation = -1;
    public int tintLocation = -1;
    public int positionLocation = -1;
    public int program = -1;

    public Bitmap bitmap;

    /**
     * The matrix starts as all zeros until something fills it. ParallaxRenderer copies its base
     * matrix here in init and then scales and translates it in place.
     */
    public float[] modelMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    /**
     * setTint writes into this array in place, and the next draw uploads whatever it holds;
     * ParallaxRenderer uses alpha 0 and 1 to hide and show a layer.
     */
    public float[] tintColor = new float[]{1, 1, 1, 1};

    public TexturedQuad(Mesh meshSpec, Bitmap texture)
    {
        // initialize vertex byte buffer for shape coordinates
        vertexBuffer = MatrixUtils.toFloatBuffer(meshSpec.positions);
        texCoordBuffer = MatrixUtils.toFloatBuffer(meshSpec.texCoords);
        bitmap = texture;
        mesh = meshSpec;
    }

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix)
    {
        // Add program to OpenGL environment
        GLES20.glUseProgram(program);

        mvpLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        tintLocation = GLES20.glGetUniformLocation(program, "u_TintColor");
        textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");

        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(textureLocation, 0);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer.position(0));
        // A stride of 12 bytes is three floats per position, and the texture coordinates below use
        // 8 bytes, two floats per vertex.
        GLES20.glEnableVertexAttribArray(positionLocation);

        // Prepare the texCoord data
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer.position(0));
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // The two multiplications give projection * view * model, the order column vectors need.
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        // set the tint color
        GLES20.glUniform4fv(tintLocation, 1, tintColor, 0);

        // Draw the mesh
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mesh.positions.length / 3); // number of vertices = data size/3
    }

    @Override
    public void init(Context context)
    {
        program = GLES20.glCreateProgram();

        final String vertexShader = MatrixUtils.readRawResource(context.getResources(), R.raw.texture_vertex_shader);
        final String fragmentShader = MatrixUtils.readRawResource(context.getResources(), R.raw.image_texture_fragment_shader);
        final int vertexShaderHandle = MatrixUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        final int fragmentShaderHandle = MatrixUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

        GLES20.glAttachShader(program, vertexShaderHandle);
        GLES20.glAttachShader(program, fragmentShaderHandle);
        // Locations 0 and 1 are bound before glLinkProgram, because bindings made after linking
        // take effect only on the next link.
        GLES20.glBindAttribLocation(program, 0, "a_Position");
        GLES20.glBindAttribLocation(program, 1, "a_TexCoordinate");
        GLES20.glLinkProgram(program);
        MatrixUtils.checkProgram(program);

        // The constructor's bitmap becomes textureId, which draw binds to unit 0 on each frame.
        textureId = MatrixUtils.loadTexture(bitmap);
    }

    /**
     * resume, pause and shutdown have no effect for a quad.
     */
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
    public float[] getModelMatrix()
    {
        return modelMatrix;
    }

    public void setTint(float r, float g, float b, float a)
    {
        tintColor[0] = r;
        tintColor[1] = g;
        tintColor[2] = b;
        tintColor[3] = a;
    }
}
