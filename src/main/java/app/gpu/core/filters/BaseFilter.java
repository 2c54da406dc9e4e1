package app.gpu.core.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;
import app.gpu.filters.RenderContext;

/**
 * GPU 滤镜基类：一个着色器程序加 N 路输入纹理，画一个全屏四边形。
 * <p>
 * Subclasses call, in their constructor: super(inputCount), loadUniformLocations(context,
 * vertexRawId, fragmentRawId), bindRenderContext(renderContext, useInputSize), then optionally
 * setInputBitmap for fixed inputs such as lookup tables. They override setUniforms to upload
 * their own values and loadUniformLocations (calling super first) to look up their names.
 * <p>
 * Shader interface: attribute vec4 a_Position, attribute vec2 a_TexCoord, uniform mat4 u_Matrix
 * (vertex transform, identity by default), samplers u_Texture0 .. u_Texture(N-1).
 * Everything GL must run on the thread whose context is current.
 */
public class BaseFilter {

    private static final String TAG = "BaseFilter";

    public final int inputCount;

    public int programHandle = 0;
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int matrixLocation = -1;
    public final int[] textureLocations;

    /** Texture id of each input, 0 when unset. */
    public final int[] inputTextures;
    /** Inputs uploaded here from bitmaps; they are deleted by release. */
    public final boolean[] ownedInputs;

    public RenderContext renderContext;
    /** true: render at the context's input size; false: at its output size. */
    public boolean useInputSize;
    /** Current render area in pixels, from the render context. */
    public final Rect viewport = new Rect();

    public final float[] matrix = TextureUtils.newIdentityMatrix();

    /** Target of render(), created on first use. */
    public FrameBuffer frameBuffer;

    public BaseFilter(int inputCount) {
        this.inputCount = inputCount;
        textureLocations = new int[inputCount];
        inputTextures = new int[inputCount];
        ownedInputs = new boolean[inputCount];
        for (int i = 0; i < inputCount; i++) {
            textureLocations[i] = -1;
        }
    }

    /**
     * Compiles the program from two raw resources and looks up the common locations.
     * Overrides must call this first, since their lookups read programHandle.
     */
    public void loadUniformLocations(Context context, final int vertexShaderId, final int fragmentShaderId) {
        String vertex = TextureUtils.readRawText(context, vertexShaderId);
        String fragment = TextureUtils.readRawText(context, fragmentShaderId);
        programHandle = TextureUtils.createProgram(vertex, fragment);
        if (programHandle == 0) {
            Log.e(TAG, getClass().getSimpleName() + ": program not created");
        }
        positionLocation = GLES20.glGetAttribLocation(programHandle, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(programHandle, "a_TexCoord");
        matrixLocation = GLES20.glGetUniformLocation(programHandle, "u_Matrix");
        for (int i = 0; i < inputCount; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + i);
        }
    }

    /**
     * Takes the render sizes from the context; useInputSize picks the input size over the output
     * size for the viewport.
     */
    public void bindRenderContext(RenderContext renderContext, boolean useInputSize) {
        this.renderContext = renderContext;
        this.useInputSize = useInputSize;
        updateViewport();
    }

    /**
     * Re-reads the size from the render context, e.g. after its sizes changed.
     */
    public void updateViewport() {
        if (renderContext == null) {
            return;
        }
        if (useInputSize) {
            viewport.set(0, 0, renderContext.inputWidth, renderContext.inputHeight);
        } else {
            viewport.set(0, 0, renderContext.outputWidth, renderContext.outputHeight);
        }
    }

    /**
     * Uploads the bitmap as input index; the texture belongs to this filter. A null bitmap clears
     * the input.
     */
    public void setInputBitmap(int index, Bitmap bitmap) {
        releaseInput(index);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int texture = TextureUtils.loadTexture(bitmap);
        if (texture > 0) {
            inputTextures[index] = texture;
            ownedInputs[index] = true;
        }
    }

    /**
     * Uses a texture owned by someone else as input index.
     */
    public void setInputTexture(int index, int textureId) {
        releaseInput(index);
        inputTextures[index] = textureId;
    }

    private void releaseInput(int index) {
        if (ownedInputs[index] && inputTextures[index] > 0) {
            TextureUtils.deleteTexture(inputTextures[index]);
        }
        inputTextures[index] = 0;
        ownedInputs[index] = false;
    }

    /**
     * Uploads the subclass's own uniforms; the program is in use when this runs.
     */
    public void setUniforms() {
    }

    /**
     * Draws into the frame buffer bound now, over the viewport.
     */
    public void draw() {
        updateViewport();
        GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
        GLES20.glUseProgram(programHandle);

        for (int i = 0; i < inputCount; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextures[i]);
            GLES20.glUniform1i(textureLocations[i], i);
        }
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
        setUniforms();

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, TextureUtils.CUBE_BUFFER);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, TextureUtils.TEXTURE_BUFFER);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        for (int i = inputCount - 1; i >= 0; i--) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        GLES20.glUseProgram(0);
    }

    /**
     * Renders into this filter's own frame buffer and returns its texture, or -1 without a size.
     */
    public int render() {
        updateViewport();
        if (viewport.width() <= 0 || viewport.height() <= 0) {
            return -1;
        }
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
        frameBuffer.bind(viewport.width(), viewport.height());
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw();
        return frameBuffer.unbind();
    }

    /**
     * Deletes the program, owned input textures and the frame buffer. Safe to call twice.
     */
    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        for (int i = 0; i < inputCount; i++) {
            releaseInput(i);
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }
}
