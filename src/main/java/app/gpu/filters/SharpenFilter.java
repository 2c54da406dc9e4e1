/*
 * Configures a single-input filter for the fs_sharpen shader, passing a sharpen amount and the
 * size of one output texel. The texel size is derived from the viewport each time setUniforms
 * runs, so it tracks the current output size.
 */
package app.gpu.filters;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class SharpenFilter extends BaseFilter {

    public int texelWidthLocation;
    public int texelHeightLocation;
    public int sharpenLocation;
    public float sharpenAmount;

    public SharpenFilter(Context context, RenderContext renderContext, float sharpenAmount) {
        super(1);
        this.sharpenAmount = sharpenAmount;
        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_sharpen);
        bindRenderContext(renderContext, false);
    }

    @Override
    public void setUniforms() {
        // One texel in texture coordinates: a 1080-wide viewport gives 1/1080 ≈ 0.000926. This is
        // float division, so a zero width gives Infinity rather than an exception.
        GLES20.glUniform1f(texelWidthLocation, 1.0f / viewport.width());
        GLES20.glUniform1f(texelHeightLocation, 1.0f / viewport.height());
        // sharpenAmount is public and read on every call, so a new value set by a caller applies
        // on the next setUniforms.
        GLES20.glUniform1f(sharpenLocation, sharpenAmount);
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call runs first, because the lookups below read programHandle after it.
        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        texelWidthLocation = GLES20.glGetUniformLocation(programHandle, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(programHandle, "u_TexelHeight");
        sharpenLocation = GLES20.glGetUniformLocation(programHandle, "u_SharpenAmount");
    }
}
