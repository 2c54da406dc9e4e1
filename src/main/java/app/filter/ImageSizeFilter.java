/*
 * One-input filter on the fragment_size shader that gives the shader the width and height of
 * bounds as u_Size.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

/**
 * 获取图像尺寸
 */
public class ImageSizeFilter extends BaseFilter {

    public int sizeLocation;

    public ImageSizeFilter(Context context, GlHandles handles) {
        super(1);
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_size
        );
        attachHandles(handles, true);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // This is -1 if the shader has no u_Size, in which case the write in applyUniforms is
        // ignored.
        sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size"); //获取着色器程序内部“变量id”
    }

    @Override
    public void applyUniforms() {
        // Read at apply time; for example, bounds of 640×480 give (640.0, 480.0).
        GLES20.glUniform2f(sizeLocation, bounds.width(), bounds.height()); //赋值
    }

}
