/*
 * One-input filter on the fragment_texel_aware shader that passes the bounds width and height as
 * u_Size.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

/**
 * 获取图像尺寸
 */
public class SizeAwareFilter extends BaseFilter {

    public int sizeLocation;

    public SizeAwareFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_texel_aware
        );
        attachHandles(handles, true);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Must run after the base call, since it reads programId.
        sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size"); //获取着色器程序内部“变量id”
    }

    @Override
    public void applyUniforms() {
        // Taken from bounds at call time, so 1024×768 sends (1024.0, 768.0).
        GLES20.glUniform2f(sizeLocation, bounds.width(), bounds.height()); //赋值
    }

}
