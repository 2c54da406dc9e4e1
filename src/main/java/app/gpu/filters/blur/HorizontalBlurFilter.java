/*
 * Configures a single-input blur pass that pairs vs_vertical_blur with fs_laplacian_blur and
 * offsets samples only along x. setUniforms turns the texelSize field into a texture-coordinate
 * step using the current viewport width, and sends the viewport size with it.
 */
package app.gpu.filters.blur;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class HorizontalBlurFilter extends BaseFilter {

    /**
     * The step in texels. It is not set in the constructor, so it stays 0.0 until a caller assigns
     * it, which makes the x offset 0.
     */
    public float texelSize;

    public int texelWidthOffsetLocation;
    public int texelHeightOffsetLocation;
    public int sizeLocation;

    public HorizontalBlurFilter(Context context, RenderContext renderContext) {
        super(1);

        loadUniformLocations(
                context,
                R.raw.vs_vertical_blur,
                R.raw.fs_laplacian_blur);

        bindRenderContext(renderContext, false);
    }

    @Override
    public void setUniforms() {
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
        // Converts texels to texture coordinates: texelSize 2 on a 1000-wide viewport gives 0.002.
        GLES20.glUniform1f(texelWidthOffsetLocation, texelSize / viewport.width());
        // The y offset is held at zero, so every sample stays on the same row.
        GLES20.glUniform1f(texelHeightOffsetLocation, 0.0f);
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call precedes the lookups, because they read programHandle after it returns.
        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "u_Size");
        texelWidthOffsetLocation = GLES20.glGetUniformLocation(programHandle, "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(programHandle, "texelHeightOffset");
    }

}
