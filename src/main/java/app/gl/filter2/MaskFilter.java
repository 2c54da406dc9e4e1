package app.gl.filter2;

import android.opengl.GLES20;

import app.gl.util.TextureUtils;

/**
 * 蒙版程序：把源纹理按蒙版纹理的亮度（含透明度）裁剪后画到当前帧缓冲，opacity 再整体淡化。
 * 构造和使用都要在有当前 GL 上下文的线程上；program 为 -1 表示已删除。
 */
public class MaskFilter {

    private static final String VERTEX =
            "attribute vec4 position;\n" +
            "attribute vec2 texCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    vTexCoord = texCoord;\n" +
            "}\n";

    // The mask texture is premultiplied, so its luminance already carries its alpha: white
    // opaque keeps the source, black or transparent removes it.
    private static final String FRAGMENT =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D maskTexture;\n" +
            "uniform float opacity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, vTexCoord);\n" +
            "    float mask = dot(texture2D(maskTexture, vTexCoord).rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    gl_FragColor = color * mask * opacity;\n" +
            "}\n";

    public int program = -1;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int maskTextureLocation;
    public int opacityLocation;

    public MaskFilter() {
        program = TextureUtils.createProgram(VERTEX, FRAGMENT);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        maskTextureLocation = GLES20.glGetUniformLocation(program, "maskTexture");
        opacityLocation = GLES20.glGetUniformLocation(program, "opacity");
    }

    /**
     * Draws textureId masked by maskTextureId over the full viewport of the bound target.
     */
    public void apply(int textureId, int maskTextureId, float opacity) {
        GLES20.glUseProgram(program);

        TextureUtils.bindTexture(0, textureId, textureLocation);
        TextureUtils.bindTexture(1, maskTextureId, maskTextureLocation);
        GLES20.glUniform1f(opacityLocation, opacity);

        TextureUtils.drawQuad(positionLocation, texCoordLocation);
        TextureUtils.unbindTextures(2);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != -1) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
