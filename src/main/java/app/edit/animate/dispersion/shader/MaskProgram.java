/*
 * Cuts the segmentation texture into square cells and removes the cells whose hash is at most
 * progress times density. The alpha of the shape texture, sampled in cell-local coordinates,
 * shapes each removed cell. It reuses ShapeProgram's uniforms and adds one flag, uInvert, which
 * draw pushes just before the quad is drawn.
 */
package app.edit.animate.dispersion.shader;

import android.opengl.GLES20;

/**
 * 碎裂遮罩：人像分割图（uTexture）里按形状图（uTexture2）和进度切出正在剥落的碎片。
 * uParam1 是进度相位（0.5..1），uParam2 是密度；invert 为真时取反。
 */
public class MaskProgram extends ShapeProgram {

    /**
     * Example: uFloat 0.5 gives 12 px cells; uParam1 0.75 gives progress 0.5, so with uParam2 1
     * every cell whose rand is at most 0.5 is cut by its shape.
     */
    public static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + ShapeProgram.UNIFORMS
            + "uniform float uInvert;\n"
            + ShapeProgram.RAND
            + "void main() {\n"
            + "  float cell = max(4.0, 24.0 * max(uFloat, 0.1));\n"
            + "  vec2 px = vTexCoord * uSize;\n"
            + "  vec2 id = floor(px / cell);\n"
            + "  vec2 local = fract(px / cell);\n"
            + "  float progress = clamp((uParam1 - 0.5) * 2.0, 0.0, 1.0);\n"
            + "  float gone = step(rand(id), progress * uParam2);\n"
            + "  float shape = texture2D(uTexture2, local).a;\n"
            + "  float keep = 1.0 - gone * shape;\n"
            + "  keep = mix(keep, 1.0 - keep, uInvert);\n"
            + "  vec4 seg = texture2D(uTexture, vTexCoord);\n"
            + "  gl_FragColor = seg * keep;\n"
            + "}\n";

    public boolean invert;
    public int invertLocation = -1;

    public MaskProgram() {
        super(FRAGMENT);
    }

    @Override
    public void onInit() {
        super.onInit();
        invertLocation = GLES20.glGetUniformLocation(program, "uInvert");
    }

    @Override
    public void draw() {
        // glUniform1f targets the program in use, so draw must run after the pass has made program
        // current.
        GLES20.glUniform1f(invertLocation, invert ? 1f : 0f);
        super.draw();
    }
}
