/*
 * Configures a two-input filter for the fs_scaling shader, with a bitmap bound as input 1 and one
 * float scale uniform. The constructor stores the scale, builds the program, binds the render
 * context, then sets the bitmap.
 */
package app.gpu.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class ScalingFilter extends BaseFilter {

    public float scale = 1.0f;
    public int scaleLocation;

    public ScalingFilter(Context context, RenderContext renderContext, float scale, Bitmap scaleTexture) {
        super(2);
        // The scale is assigned before the program is built, so it already holds the caller's
        // value when setUniforms first reads it.
        this.scale = scale;
        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_scaling);
        bindRenderContext(renderContext, false);
        setInputBitmap(1, scaleTexture);
    }

    @Override
    public void setUniforms() {
        // The shader names this uniform u_Scaling; if that name is absent, the location is -1 and
        // this write has no effect.
        GLES20.glUniform1f(scaleLocation, scale);
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        scaleLocation = GLES20.glGetUniformLocation(programHandle, "u_Scaling");
    }
}
