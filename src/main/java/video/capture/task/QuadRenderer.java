/*
 * Holds the drawing state for the final pass to the encoder: a program that stays 0 until
 * FrameRenderTask compiles it (GL release resets it to 0), a full-screen quad, and matrices
 * uploaded as uniforms each frame. GlSetupTask sets the texture matrix to match the camera
 * rotation.
 */
package video.capture.task;

import com.calvinia.cartoon.R;
import java.nio.FloatBuffer;

import lib.shader.GlShaderUtils;

/**
 * Program, full-screen quad buffers and texture matrix used to draw the processed
 * texture onto the encoder's input surface.
 */
public class QuadRenderer {

    public int programId = 0;

    /**
     * Clip-space corners (x, y, z, w) in triangle-fan order: top-left, bottom-left, bottom-right,
     * top-right. texCoordData pairs each corner with the matching corner of the texture.
     */
    public final float[] vertexData = {
            -1.0F, 1.0F,  0.0F, 1.0F,
            -1.0F, -1.0F, 0.0F, 1.0F,
            1.0F,  -1.0F, 0.0F, 1.0F,
            1.0F,  1.0F,  0.0F, 1.0F
    };
    public final FloatBuffer vertexBuffer = GlShaderUtils.createFloatBuffer(vertexData);

    public final float[] texCoordData = {
            0.0F, 1.0F,
            0.0F, 0.0F,
            1.0F, 0.0F,
            1.0F, 1.0F
    };
    public final FloatBuffer texCoordBuffer = GlShaderUtils.createFloatBuffer(texCoordData);

    public final float[] mvpData = GlShaderUtils.newMatrix();
    public final FloatBuffer mvpBuffer = GlShaderUtils.createFloatBuffer(mvpData);

    public final float[] textureMatrixData = GlShaderUtils.newMatrix();
    public final FloatBuffer textureMatrixBuffer = GlShaderUtils.createFloatBuffer(textureMatrixData);

    public String vertexShaderSource = GlShaderUtils.readRawResource(R.raw.encoder_quad_vertex);
    public String fragmentShaderSource = GlShaderUtils.readRawResource(R.raw.encoder_quad_fragment);

    /**
     * Copies the first 16 values, so matrix needs at least 16 entries. The buffer is then
     * rewritten from position 0 so the next uniform upload sees the new matrix.
     */
    public void setTextureMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, textureMatrixData, 0, 16);
        textureMatrixBuffer.position(0);
        textureMatrixBuffer.put(textureMatrixData);
    }
}
