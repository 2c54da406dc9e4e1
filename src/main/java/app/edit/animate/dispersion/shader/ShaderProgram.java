/*
 * Base for the dispersion passes. It holds the two sources, compiles them lazily in init, looks up
 * the common attribute and uniform locations, and uploads one static buffer holding the
 * full-screen quad. A pass calls init, makes program current, sets its uniforms, binds
 * vertexBufferId and calls bindAttributes, then draws; unbind restores GL state, and release frees
 * the program and the buffer. Subclasses add uniforms in onInit and can wrap draw to push values
 * per draw.
 */
package app.edit.animate.dispersion.shader;

import android.opengl.GLES20;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 消散效果各个 pass 的基础程序：全屏四边形（VBO，交错的位置和纹理坐标），
 * 公共 uniform：uSize、uTexture、uInt、uVec2、uFloat。init 懒编译，需在 GL 线程调用。
 * 顶点或片元源码为空时用直通着色器。
 */
public class ShaderProgram {

    /**
     * Positions are already in clip space, so no matrix is applied; aTexCoord is passed through
     * unchanged.
     */
    public static final String DEFAULT_VERTEX = ""
            + "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  vTexCoord = aTexCoord;\n"
            + "  gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "}\n";
    public static final String DEFAULT_FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    /** x, y, s, t for the four corners of a triangle strip. */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    public final String vertexSource;
    public final String fragmentSource;
    /**
     * A value of 0 means not compiled; init and release both test this.
     */
    public int program = 0;
    /**
     * Name of the GL buffer that holds QUAD; it is 0 until init runs and again after release.
     */
    public int vertexBufferId = 0;
    /**
     * The -1 default matches what GL returns for a name the shader lacks, and bindAttributes and
     * unbind skip negative attribute locations.
     */
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int sizeLocation = -1;
    public int textureLocation = -1;
    public int intParamLocation = -1;
    public int vec2ParamLocation = -1;
    public int floatParamLocation = -1;
    public int intParam;
    public float floatParam = 1f;
    /** Shared parameter array, see DispersionEffectChain for the slots. */
    public float[] params = new float[8];

    public ShaderProgram(String vertexSource, String fragmentSource) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the pass-through
        // source.
        this.vertexSource = TextUtils.isEmpty(vertexSource) ? DEFAULT_VERTEX : vertexSource;
        this.fragmentSource = TextUtils.isEmpty(fragmentSource) ? DEFAULT_FRAGMENT : fragmentSource;
    }

    public void setParams(float[] params) {
        // A null argument keeps the current array; any other array is stored by reference, so the
        // caller's later writes to it are seen.
        if (params != null) {
            this.params = params;
        }
    }

    /**
     * Compiles the program and makes the quad buffer the first time; later calls do nothing.
     */
    public void init() {
        // Returns early once a program exists, so every pass can call init first at the cost of
        // one check.
        if (program > 0) {
            return;
        }
        program = TextureUtils.createProgram(vertexSource, fragmentSource);
        // A result of 0 or below counts as a failed compile or link.
        if (program <= 0) {
            // A bad source falls back to the pass-through program
            program = TextureUtils.createProgram(DEFAULT_VERTEX, DEFAULT_FRAGMENT);
        }
        // The locations are looked up after any fallback, so they belong to the program that is
        // actually in use.
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        sizeLocation = GLES20.glGetUniformLocation(program, "uSize");
        textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
        intParamLocation = GLES20.glGetUniformLocation(program, "uInt");
        vec2ParamLocation = GLES20.glGetUniformLocation(program, "uVec2");
        floatParamLocation = GLES20.glGetUniformLocation(program, "uFloat");
        // onInit runs before the quad buffer is made, so an override must not rely on
        // vertexBufferId.
        onInit();
        // glBufferData needs a direct buffer in native byte order; 4 bytes per float times 16
        // floats gives 64 bytes.
        FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        vertexBufferId = ids[0];
        // The buffer is bound only for the upload; each pass binds it again before bindAttributes.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, QUAD.length * 4, quad, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Looks up the extra uniforms of a subclass; program is linked and may be used.
     */
    public void onInit() {
    }

    /**
     * Points the attributes at the quad buffer, which must be bound as GL_ARRAY_BUFFER.
     */
    public void bindAttributes() {
        if (positionLocation >= 0) {
            GLES20.glEnableVertexAttribArray(positionLocation);
            // The stride is 16 bytes, four floats (x, y, s, t) per vertex; the position starts at
            // byte 0 and the texture coordinate at byte 8.
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
        }
        if (texCoordLocation >= 0) {
            GLES20.glEnableVertexAttribArray(texCoordLocation);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
        }
    }

    public void draw() {
        // Four vertices in a strip form two triangles that cover clip space from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Undoes what a pass set: attributes, textures on units 0 and 1, blending and the program.
     */
    public void unbind() {
        if (positionLocation >= 0) {
            GLES20.glDisableVertexAttribArray(positionLocation);
        }
        if (texCoordLocation >= 0) {
            GLES20.glDisableVertexAttribArray(texCoordLocation);
        }
        // Unit 1 is cleared first and unit 0 last, which leaves GL_TEXTURE0 as the active unit
        // afterwards.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
    }

    /**
     * Deleting GL objects needs the owning context to be current; resetting the fields to 0 lets a
     * later init build them again.
     */
    public void release() {
        if (program > 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (vertexBufferId != 0) {
            GLES20.glDeleteBuffers(1, new int[]{vertexBufferId}, 0);
            vertexBufferId = 0;
        }
    }
}
