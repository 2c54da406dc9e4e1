/*
 * Uses alpha times luma as the mask, so opaque white gives 1 and opaque black gives 0.
 */
package app.editor.touch.v2;

/**
 * 和 CartoonGlRenderer 一样按遮罩混合，只是遮罩取亮度（白色处显示卡通图），
 * 供画白色区域的对比视图使用。
 */
public class CompareGlRenderer extends CartoonGlRenderer {
    @Override
    public String maskFunction() {
        return "float maskValue(vec4 m) { return m.a * dot(m.rgb, vec3(0.299, 0.587, 0.114)); }\n";
    }
}
