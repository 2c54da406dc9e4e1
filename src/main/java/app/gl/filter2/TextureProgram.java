/*
 * Compiles the base shaders into one program and draws a single texture as one quad onto whatever
 * target is bound, with optional texture and vertex matrices. The constructor needs a current GL
 * context; draw delegates to drawTexture without clearing, and release deletes the program once.
 */
package app.gl.filter2;

import android.opengl.GLES20;

import java.nio.Buffer;

import common.helper.BitmapToRawWriter;
import app.gl.util.TextureUtils;

import lightcone.com.pack.R;

/**
 * draw a texture to the currently bound target.
 */
public class TextureProgram {

    public int programId = -1;

    public int positionLocation;
    public int texCoordLocation;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    public int textureLocation;

    public TextureProgram() {
        String vertexSource = TextureUtils.loadShader(R.raw.base_vertex);
        String fragmentSource = TextureUtils.loadShader(R.raw.base_fragment);
        programId = TextureUtils.createProgram(vertexSource, fragmentSource);

        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "texCoord");
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureLocation = GLES20.glGetUniformLocation(programId, "texture");
    }

    public void draw(Buffer position, Buffer tex,float[] texMatrix, float[] vertexMatrix, int texId) {
        drawTexture(position, tex, texMatrix, vertexMatrix, texId, false);
    }

    /**
     * @param position pos
     * @param tex tex
     * @param texMatrix tex mat
     * @param vertexMatrix vertex mat
     * @param texId tex id
     * @param clearColor clear the target before drawing
     */
    public void drawTexture(Buffer position, Buffer tex, float[] texMatrix, float[] vertexMatrix, int texId, boolean clearColor) {
        // Each null argument falls back to a shared default, so draw(null, null, null, null, id)
        // uses the default quad and identity matrices.
        Buffer pos = position == null ? TextureUtils.POSITION_BUFFER : position;
        Buffer t = tex == null ? TextureUtils.TEX_COORD_BUFFER : tex;
        float[] texM = texMatrix == null ? TextureUtils.IDENTITY_MATRIX : texMatrix;
        float[] vertM = vertexMatrix == null ? TextureUtils.IDENTITY_MATRIX : vertexMatrix;

        if (clearColor) {
            // Clearing to all-zero color leaves areas the quad misses fully transparent.
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        // The sampler is pointed at unit 0, matching the unit the texture was just bound to.
        GLES20.glUniform1i(textureLocation, 0);

        // transpose must be false in OpenGL ES 2.0, so the matrices are read in column-major
        // order, the layout android.opengl.Matrix produces.
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texM, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertM, 0);

        GLES20.glEnableVertexAttribArray(positionLocation);
        // Stride 8 bytes is two 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false,8, pos);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false,8, t);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);

        BitmapToRawWriter.resetTexture(texCoordLocation, GLES20.GL_TEXTURE_2D, 0, 0);
    }

    /**
     * Needs the creating context current; repeated calls do nothing once programId is -1.
     */
    public void release() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }
}
