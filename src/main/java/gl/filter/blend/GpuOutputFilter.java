/*
 * Draws one texture to the current framebuffer, optionally scaled by the alpha of a second
 * texture. The shader program is built lazily in onDraw, on first use or after release.
 * setFilterSourceTexture2 picks the mask texture, and onDraw binds both textures, sets the switch
 * uniform and draws a full quad.
 */
package gl.filter.blend;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.filter.GpuFilter;
import app.gl.util.TextureUtils;

/**
 * 输出混合：第一张纹理乘上第二张纹理的 alpha（第二张为 -1 时原样输出），画到当前帧缓冲。
 */
public class GpuOutputFilter extends GpuFilter {

    /**
     * mix(1.0, a, uUseSecond) gives 1 when the switch is 0 and the mask alpha when it is 1. All
     * four channels, alpha included, are multiplied, so a mask alpha of 0.5 halves both colour and
     * opacity.
     */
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
    /**
     * -1 means no mask; onDraw also treats 0 as no mask.
     */
    public int secondTexture = -1;

    public boolean isInitialized() {
        // Requires a positive program handle as well as the flag, so onDraw builds the program
        // again when either is missing.
        return initialized && handle > 0;
    }

    public void init() {
        handle = TextureUtils.createProgram(TextureUtils.QUAD_VERTEX_SHADER, FRAGMENT);
        positionLocation = GLES20.glGetAttribLocation(handle, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(handle, "aTexCoord");
        textureLocation = GLES20.glGetUniformLocation(handle, "uTexture");
        texture2Location = GLES20.glGetUniformLocation(handle, "uTexture2");
        useSecondLocation = GLES20.glGetUniformLocation(handle, "uUseSecond");
        initialized = true;
    }

    /**
     * Only records the size; no GL call is made here.
     */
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
        TextureUtils.bindTexture(0, texture, textureLocation);
        boolean useSecond = secondTexture != -1 && secondTexture != 0;
        // Without a mask, the first texture is also bound to unit 1 so the second sampler still
        // reads a bound texture; the switch uniform at 0 makes its value irrelevant.
        TextureUtils.bindTexture(1, useSecond ? secondTexture : texture, texture2Location);
        GLES20.glUniform1f(useSecondLocation, useSecond ? 1f : 0f);
        // Buffers are rewound because drawQuad reads from their current position.
        cubeBuffer.position(0);
        textureBuffer.position(0);
        TextureUtils.drawQuad(positionLocation, texCoordLocation, cubeBuffer, textureBuffer);
        TextureUtils.unbindTextures(2);
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        // Clearing the flag makes the next onDraw rebuild the program.
        initialized = false;
        super.release();
    }
}
