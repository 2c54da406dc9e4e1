/*
 * Blends two textures with premultiplied source-over, top over base, into whatever frame buffer is
 * bound, using the full-screen quad inherited from ShaderProgram. compose runs the whole pass: it
 * compiles on first use, sets the viewport, binds base to unit 0 and top to unit 1, points the
 * attributes at the quad buffer, draws, then calls unbind to reset the state.
 */
package app.edit.animate.dispersion.shader;

import android.opengl.GLES20;

/**
 * 合成两张纹理：top 以预乘 alpha 盖在 base 上（source-over），画到当前绑定的帧缓冲。
 */
public class FrameCompositor extends ShaderProgram {

    /**
     * Both inputs must already be premultiplied: with top alpha 0.25 over an opaque base of 0.8,
     * each colour channel becomes top + 0.8 * 0.75 = top + 0.6, and alpha becomes 0.25 + 0.75 = 1.
     */
    public static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uTexture2;\n"
            + "void main() {\n"
            + "  vec4 base = texture2D(uTexture, vTexCoord);\n"
            + "  vec4 top = texture2D(uTexture2, vTexCoord);\n"
            + "  gl_FragColor = top + base * (1.0 - top.a);\n"
            + "}\n";

    /**
     * Stays -1 until init calls onInit; GL ignores glUniform1i at location -1.
     */
    public int texture2Location = -1;

    public FrameCompositor() {
        super(null, FRAGMENT);
    }

    @Override
    public void onInit() {
        texture2Location = GLES20.glGetUniformLocation(program, "uTexture2");
    }

    /**
     * Draws base with top over it at width x height into the bound frame buffer.
     */
    public void compose(int baseTexture, int topTexture, int width, int height) {
        init();
        GLES20.glViewport(0, 0, width, height);
        // The shader does the blend itself, so GL blending stays off; otherwise the result would
        // also be blended with what the target already holds.
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(program);
        GLES20.glUniform2f(sizeLocation, width, height);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, baseTexture);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, topTexture);
        GLES20.glUniform1i(texture2Location, 1);
        // The buffer only needs to be bound while the attribute pointers are set, because each
        // pointer keeps the buffer it was set against; it can therefore be unbound before drawing.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        bindAttributes();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        draw();
        unbind();
    }
}
