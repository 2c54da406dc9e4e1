/*
 * One-input filter on the fragment_inverse_texel shader that hands the shader the reciprocals of
 * the bounds width and height.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

/**
 * 获取成像尺寸
 */
public class InverseTexelFilter extends BaseFilter {

    public int texelHeightLocation;
    public int texelWidthLocation;

    public InverseTexelFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_inverse_texel
        );
        attachHandles(handles, true);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        // Runs after the base call so that programId is set.
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        texelWidthLocation = GLES20.glGetUniformLocation(programId, "u_TexelWidth"); //获取着色器程序内部“变量id”
        texelHeightLocation = GLES20.glGetUniformLocation(programId, "u_TexelHeight"); //获取着色器程序内部“变量id”
    }

    @Override
    public void applyUniforms() {
        // Float division: a width of 1000 gives 0.001, and a zero width gives Infinity rather than
        // an exception.
        float texelWidth = 1f/(float) bounds.width();
        float texelHeight = 1f/ (float) bounds.height();

        GLES20.glUniform1f(texelWidthLocation, texelWidth); //赋值
        GLES20.glUniform1f(texelHeightLocation, texelHeight); //赋值
    }

}
