package gl.filter.blend;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.filter.GpuFilter;
import app.gl.util.TextureUtils;

/**
 * 输出混合：第一张纹理乘上第二张纹理的 alpha（第二张为 -1 时原样输出），画到当前帧缓冲。
 */
public class GpuOutputFilter extends GpuFilter {

    private static final String VERTEX = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  vTexCoord = aTexCoord;\n"
            + "  gl_Position = aPosition;\n"
            + "}\n";
    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uTexture2;\n"
            + "uniform float uUseSecond;\n"
            + "void main() {\n"
            + "  vec4 c = texture2D(uTexture, vTexCoord);\n"
            + "  float m = mix(1.0, texture2D(uTexture2, vTexCoord).a, uUseSecond);\n"
            + "  gl_FragColor = c * m;\n"
            + "}\n";

    public boolean initialized;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int texture2Location;
    public int useSecondLocation;
    public int secondTexture = -1;

    public boolean isInitialized() {
        return initialized && handle > 0;
    }

    public void init() {
        handle = TextureUtils.createProgram(VERTEX, FRAGMENT);
        positionLocation = GLES20.glGetAttribLocation(handle, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(handle, "aTexCoord");
        textureLocation = GLES20.glGetUniformLocation(handle, "uTexture");
        texture2Location = GLES20.glGetUniformLocation(handle, "uTexture2");
        useSecondLocation = GLES20.glGetUniformLocation(handle, "uUseSecond");
        initialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * The second texture; recycle is kept for the callers' signature, the texture is not owned.
     */
    public void setFilterSourceTexture2(int texture, boolean recycle) {
        secondTexture = texture;
    }

    public void onDraw(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!isInitialized()) {
            init();
        }
        GLES20.glUseProgram(handle);
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLocation, 0);
        boolean useSecond = secondTexture != -1 && secondTexture != 0;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, useSecond ? secondTexture : texture);
        GLES20.glUniform1i(texture2Location, 1);
        GLES20.glUniform1f(useSecondLocation, useSecond ? 1f : 0f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        initialized = false;
        super.release();
    }
}
