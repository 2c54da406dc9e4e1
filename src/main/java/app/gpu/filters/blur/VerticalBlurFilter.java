/*
 * Configures a single-input blur pass that pairs vs_vertical_blur with fs_laplacian_blur and
 * offsets samples only along y. setUniforms turns the texelSize field into a texture-coordinate
 * step using the current viewport height, and sends the viewport size alongside it.
 */
package app.gpu.filters.blur;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class VerticalBlurFilter extends BaseFilter {

    /**
     * The step in texels. Nothing here assigns it, so it is 0.0 until a caller sets it, giving a
     * zero y offset.
     */
    public float texelSize;

    public int texelWidthOffsetLocation;
    public int texelHeightOffsetLocation;
    public int sizeLocation;

    public VerticalBlurFilter(Context context, RenderContext renderContext) {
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
        // The x offset is held at zero, so samples stay in the same column.
        GLES20.glUniform1f(texelWidthOffsetLocation, 0.0f);
        // For example, texelSize 3 on a 1500-high viewport gives 0.002 in texture coordinates.
        GLES20.glUniform1f(texelHeightOffsetLocation, texelSize / viewport.height());
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call runs first, because the following lookups read programHandle.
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
