package app.gl.filter;

import app.gl.util.TextureUtils;

/**
 * 着色器编译与 GL 错误检查（委托 TextureUtils）。
 */
public class ShaderUtil {

    /**
     * Compiles a shader of the given type (GL_VERTEX_SHADER / GL_FRAGMENT_SHADER). Returns 0 on
     * failure, after logging the info log.
     */
    public static int compileShader(int type, String source) {
        if (source == null) {
            return 0;
        }
        return TextureUtils.compileShader(type, source);
    }

    /**
     * Logs the pending GL error, if any, with the operation name.
     */
    public static void checkGlError(String op) {
        TextureUtils.checkGlError(op);
    }
}
