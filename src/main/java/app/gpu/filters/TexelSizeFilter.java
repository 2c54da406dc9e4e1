/*
 * Configures a single-input filter for the fs_texel_size shader that only supplies the size of one
 * output texel, recomputed from the viewport on each setUniforms call.
 */
package app.gpu.filters;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class TexelSizeFilter extends BaseFilter {

    public int texelWidthLocation;
    public int texelHeightLocation;

    public TexelSizeFilter(Context context, RenderContext renderContext) {
        super(1);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_texel_size);

        // This passes true to bindRenderContext, where most filters in this package pass false.
        bindRenderContext(renderContext, true);
    }

    @Override
    public void setUniforms() {
        /* Size of one texel, as the inverse of the current output size. */
        GLES20.glUniform1f(texelWidthLocation, 1.0f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1.0f / viewport.height());
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call comes first, because programHandle is read right after it.
        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        texelWidthLocation = GLES20.glGetUniformLocation(programHandle, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(programHandle, "u_TexelHeight");
    }
}
