/*
 * Supplies the dispersion fragment shader to ShapeProgram and looks up the one uniform it adds,
 * uParam3. The other uniforms and rand come from ShapeProgram's shared strings.
 */
package app.edit.animate.dispersion.shader;

import android.opengl.GLES20;

/**
 * 消散粒子：把图像切成格子，随机一部分格子随进度沿方向飞出并淡出，格子的形状取自形状图。
 * uParam1 进度相位（0.5..1），uParam2 密度（飞出格子的比例），uParam3 速度（飞行距离），
 * uVec2 方向点（0..1，相对画面），uFloat 粒子大小系数，uInt 0 向外飘散、1 反向聚拢。
 * 输出只含飞行中的粒子和未飞走的像素，预乘 alpha。
 */
public class DispersionProgram extends ShapeProgram {

    /**
     * Each pixel keeps its own colour unless its cell flies and has already started. Then 24
     * samples step back along dir to find cells whose eased distance reach*t*t lies within one
     * cell of that point. Each such particle takes its colour from its cell centre, fades by 1-t,
     * and is blended over the result. For example, uParam2 0.5 and uFloat 1 give 13-pixel cells,
     * and uParam1 0.75 gives progress 0.5, so a cell starting at 0.35 has t 0.23. start is at most
     * 0.7, so 1-start never drops below 0.3.
     */
    public static final String FRAGMENT = ""
            + "precision highp float;\n"
            + ShapeProgram.UNIFORMS
            + "uniform float uParam3;\n"
            + ShapeProgram.RAND
            + "void main() {\n"
            + "  float progress = clamp((uParam1 - 0.5) * 2.0, 0.0, 1.0);\n"
            + "  float cell = max(2.0, (3.0 + 20.0 * uParam2) * max(uFloat, 0.1));\n"
            + "  vec2 dir = uVec2 - vec2(0.5);\n"
            + "  if (length(dir) < 0.001) { dir = vec2(1.0, 0.0); }\n"
            + "  dir = normalize(dir);\n"
            + "  float reach = (0.15 + 0.6 * uParam3) * uSize.x;\n"
            + "  vec2 px = vTexCoord * uSize;\n"
            + "  vec4 result = vec4(0.0);\n"
            + "  vec2 selfId = floor(px / cell);\n"
            + "  float selfStart = rand(selfId) * 0.7;\n"
            + "  bool selfFlies = rand(selfId + 7.31) < uParam2;\n"
            + "  if (!selfFlies || progress <= selfStart) {\n"
            + "    result = texture2D(uTexture, vTexCoord);\n"
            + "  }\n"
            + "  for (int i = 1; i <= 24; i++) {\n"
            + "    float travel = reach * float(i) / 24.0;\n"
            + "    vec2 src = px - dir * travel;\n"
            + "    vec2 id = floor(src / cell);\n"
            + "    if (rand(id + 7.31) >= uParam2) { continue; }\n"
            + "    float start = rand(id) * 0.7;\n"
            + "    float t = clamp((progress - start) / (1.0 - start), 0.0, 1.0);\n"
            + "    float moved = reach * t * t;\n"
            + "    if (abs(moved - travel) > cell) { continue; }\n"
            + "    vec2 origin = (id + 0.5) * cell;\n"
            + "    vec2 local = (px - dir * moved - origin) / cell + 0.5;\n"
            + "    if (local.x < 0.0 || local.y < 0.0 || local.x > 1.0 || local.y > 1.0) { continue; }\n"
            + "    float shape = texture2D(uTexture2, local).a;\n"
            + "    vec4 c = texture2D(uTexture, origin / uSize);\n"
            + "    float a = shape * c.a * (1.0 - t);\n"
            + "    result = vec4(c.rgb * a, a) + result * (1.0 - a);\n"
            + "  }\n"
            + "  gl_FragColor = result;\n"
            + "}\n";

    /**
     * Stays -1 until onInit runs.
     */
    public int param3Location = -1;

    public DispersionProgram() {
        super(FRAGMENT);
    }

    @Override
    public void onInit() {
        super.onInit();
        // glGetUniformLocation yields -1 if the linked program has no active uParam3.
        param3Location = GLES20.glGetUniformLocation(program, "uParam3");
    }
}
