/*
 * Builds, and draws with, the GL program that renders the before/after comparison. The constructor
 * compiles the shared vertex shader with the outline fragment shader and looks up each attribute
 * and uniform location. setOffset and drawFrame then use those locations, so a GL context must be
 * current whenever any of them runs. The compare runnables also read and write programId and the
 * location fields directly.
 */
package app.ui.callbacks.compare;

import android.opengl.GLES20;

import com.calvinia.cartoon.R;

import common.helper.BitmapToRawWriter;
import app.gl.util.TextureUtils;

public class ImageFilterProgram {
    /**
     * The vertex shader is read once when the class loads and shared by every instance.
     */
    public static final String defaultVertexShader = TextureUtils.readResourceText(R.raw.shader_vertex_image_no_matrix, true);

    /**
     * -1 means there is no program; CompareReleaseRunnable resets it to -1 after deleting, and
     * drawFrame skips any value of 0 or below.
     */
    public int programId = -1;

    /**
     * These are attribute locations; glGetAttribLocation returns -1 for a name the linked shader
     * does not have.
     */
    public int positionLocation;
    public int texCoordLocation;
    public int texCoord2Location;
    public int textureLocation;
    public int texture2Location;

    public int texMatrixLocation;
    public int vertexMatrixLocation;
    /**
     * The offset uniform receives the divider position from setOffset and the compare runnables;
     * showLine is an int uniform that CompareInitRunnable sets to 0.
     */
    public int offsetLocation;
    public int showLineLocation;

    public ImageFilterProgram() {
        String vertexShader = defaultVertexShader;
        String fragmentShaderName = TextureUtils.readShaderText(R.raw.st_shader_fragment_outline);
        // createProgram compiles and links both shaders, so the constructor must run where a GL
        // context is current, as the lookups below also require.
        programId = TextureUtils.createProgram(vertexShader, fragmentShaderName);
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        texCoord2Location = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        textureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        texture2Location = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        offsetLocation = GLES20.glGetUniformLocation(programId, "offset");
        showLineLocation = GLES20.glGetUniformLocation(programId, "showLine");
        // Logs the program id and the looked-up locations, which allows checking that each lookup
        // returned a valid location.
        BitmapToRawWriter.logLocations(new StringBuilder().append(programId).append("/").append(texCoordLocation).append("/")
                .append(texCoord2Location).append("/").append(textureLocation).append("/").append(texture2Location).append("/"),
                offsetLocation, "JYIOutlineFilter");
    }

    /**
     * glUniform writes to the current program, so the program is made current first; the new
     * offset shows on the next drawn frame.
     */
    public void setOffset(float offset) {
        GLES20.glUseProgram(programId);
        GLES20.glUniform1f(offsetLocation, offset);
    }

    /**
     * Draws the full-view quad: textureId is the "after" image (inputImageTexture), secondTextureId
     * the "before" image (inputImageTexture2) shown left of offset. Runs on the GL thread.
     */
    public void drawFrame(int textureId, int secondTextureId) {
        // A programId of -1, meaning never set or released, or 0 draws nothing.
        if (programId <= 0) {
            return;
        }
        GLES20.glUseProgram(programId);
        // Clears to transparent black before each draw.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The buffers are shared statics and glVertexAttribPointer reads from a Buffer's current
        // position, so the position is reset to 0 before each use.
        TextureUtils.CUBE_BUFFER.position(0);
        // Two floats per vertex, for the four vertices of the triangle strip drawn below.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, TextureUtils.CUBE_BUFFER);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Bitmap textures keep their first row at t = 0, so the flipped coordinates show them upright.
        TextureUtils.FLIPPED_TEXTURE_BUFFER.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, TextureUtils.FLIPPED_TEXTURE_BUFFER);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // Both images use the same flipped coordinates, so they stay aligned pixel for pixel.
        GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, TextureUtils.FLIPPED_TEXTURE_BUFFER);
        GLES20.glEnableVertexAttribArray(texCoord2Location);

        // Unit 0 holds textureId and unit 1 holds secondTextureId; the sampler uniforms receive
        // those unit numbers, not the texture names.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(texture2Location, 1);

        // Four vertices drawn as a triangle strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes are disabled, unit 1 is unbound, then unit 0 is made active again and
        // unbound, so other GL code on this context starts from the usual active unit.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glDisableVertexAttribArray(texCoord2Location);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
