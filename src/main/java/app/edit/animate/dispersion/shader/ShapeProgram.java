/*
 * Shared base for the cell-cutting passes. It supplies the uniform block and the hash function
 * that their fragment sources splice in, and onInit looks up the second texture and the two
 * parameters. It passes null as the vertex source, so ShaderProgram uses the default vertex
 * shader.
 */
package app.edit.animate.dispersion.shader;

import android.opengl.GLES20;

/**
 * 按格子切图的程序（DispersionProgram、MaskProgram）的公共部分：形状图 uTexture2、进度相位 uParam1、密度 uParam2。
 */
public class ShapeProgram extends ShaderProgram {

    /** Uniforms both fragment shaders declare, after their precision line. */
    public static final String UNIFORMS = ""
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uTexture2;\n"
            + "uniform vec2 uSize;\n"
            + "uniform int uInt;\n"
            + "uniform vec2 uVec2;\n"
            + "uniform float uFloat;\n"
            + "uniform float uParam1;\n"
            + "uniform float uParam2;\n";
    /** Hash of a cell id, 0..1. */
    public static final String RAND =
            "float rand(vec2 c) { return fract(sin(dot(c, vec2(12.9898, 78.233))) * 43758.5453); }\n";

    /**
     * Each stays -1 until init; a subclass that overrides onInit must call super.onInit, as
     * MaskProgram does, or these locations are never set.
     */
    public int texture2Location = -1;
    public int param1Location = -1;
    public int param2Location = -1;

    public ShapeProgram(String fragmentSource) {
        super(null, fragmentSource);
    }

    @Override
    public void onInit() {
        texture2Location = GLES20.glGetUniformLocation(program, "uTexture2");
        param1Location = GLES20.glGetUniformLocation(program, "uParam1");
        param2Location = GLES20.glGetUniformLocation(program, "uParam2");
    }
}
