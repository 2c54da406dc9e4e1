/*
 * Configures a single-input filter for the fs_radial_blur shader, sending an offset value and the
 * current viewport size. The offset comes from the constructor and is stored before the program is
 * built. The size is read fresh on each setUniforms call.
 */
package app.gpu.filters.blur;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class RadialBlurFilter extends BaseFilter {

    public float offset;

    public int offsetLocation;
    public int sizeLocation;

    public RadialBlurFilter(Context context, RenderContext renderContext, float offset) {
        super(1);
        this.offset = offset;

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_radial_blur);

        // Like TexelSizeFilter, this passes true to bindRenderContext, where the other filters
        // here pass false.
        bindRenderContext(renderContext, true);
    }

    @Override
    public void setUniforms() {
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
        // The offset is sent unchanged, with no scaling by viewport size, unlike the texel steps
        // in the linear blur filters.
        GLES20.glUniform1f(offsetLocation, offset);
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
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "u_Size");
        // The shader uniform is named d; the field maps to it under that exact name, and a
        // mismatch would give location -1.
        offsetLocation = GLES20.glGetUniformLocation(programHandle, "d");
    }
}
