/*
 * Compiles one shader program that mixes a cartoon texture and a source texture per pixel by a
 * mask value, then draws a full-screen quad with it. Subclasses change only maskFunction, which
 * draw splices into the fragment shader before compiling.
 */
package app.editor.touch.v2;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 按遮罩混合卡通图和原图：遮罩不透明处显示卡通图，透明处显示原图。
 * 没有遮罩（-1）时整张显示卡通图。program 在第一次 draw 时创建，用完由调用者删除。
 */
public class CartoonGlRenderer {
    /**
     * maskValue is not declared in this text; draw inserts maskFunction's code before main. mix(s,
     * c, m) gives the source at m = 0, the cartoon at m = 1, and an even blend at 0.5.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uCartoon;\n"
            + "uniform sampler2D uSource;\n"
            + "uniform sampler2D uMask;\n"
            + "uniform int uHasMask;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(uCartoon, vTexCoord);\n"
            + "    vec4 s = texture2D(uSource, vTexCoord);\n"
            + "    float m = uHasMask == 1 ? maskValue(texture2D(uMask, vTexCoord)) : 1.0;\n"
            + "    gl_FragColor = mix(s, c, m);\n"
            + "}\n";

    /**
     * Compiled on the first draw in the current GL context, so release has to run in that same
     * context.
     */
    public int program = -1;

    /** 遮罩取值：这里用 alpha */
    public String maskFunction() {
        return "float maskValue(vec4 m) { return m.a; }\n";
    }

    public void draw(int cartoonTexture, int sourceTexture, int maskTexture) {
        if (program == -1) {
            String fragment = FRAGMENT_SHADER.replace("void main() {", maskFunction() + "void main() {");
            program = TextureUtils.createProgram(TextureUtils.QUAD_VERTEX_SHADER, fragment);
        }
        GLES20.glUseProgram(program);
        bind(GLES20.GL_TEXTURE0, cartoonTexture, "uCartoon", 0);
        bind(GLES20.GL_TEXTURE1, sourceTexture, "uSource", 1);
        bind(GLES20.GL_TEXTURE2, maskTexture, "uMask", 2);
        // With maskTexture -1, the shader ignores uMask and uses m = 1, so the whole cartoon
        // shows.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uHasMask"), maskTexture != -1 ? 1 : 0);

        int aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        int aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        FloatBuffer positions = TextureUtils.POSITION_BUFFER;
        FloatBuffer coords = TextureUtils.TEX_COORD_BUFFER;
        positions.position(0);
        coords.position(0);
        TextureUtils.drawQuad(aPosition, aTexCoord, positions, coords);

        // Resets unit 0, its texture binding and the program, so later passes start with no
        // program in use and no texture bound there.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void bind(int unit, int texture, String name, int index) {
        // unit is GL_TEXTURE0 + index
        TextureUtils.bindTexture(index, texture == -1 ? 0 : texture, GLES20.glGetUniformLocation(program, name));
    }

    public void release() {
        if (program != -1) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
