/*
 * Configures a single-input filter for the fs_halftone shader, driven by a radius, a spacing and
 * the current output size. The constructor stores radius and spacing before building the program
 * and binding the render context. setUniforms then sends the stored floats and reads the viewport
 * size fresh each time.
 */
package app.gpu.filters;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class HalftoneFilter extends BaseFilter {

    public int sizeLocation;
    public int radiusLocation;
    public int spacingLocation;

    public float radius;
    public float spacing;

    public HalftoneFilter(Context context, RenderContext renderContext, float radius, float spacing) {
        super(1);

        this.radius = radius;
        this.spacing = spacing;

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_halftone);

        bindRenderContext(renderContext, false);
    }

    @Override
    public void setUniforms() {
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(spacingLocation, spacing);
        // The size is taken from viewport on every call rather than cached, so a 1080×1920
        // viewport sends (1080.0, 1920.0) and later resizes are picked up automatically.
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call runs first, because the lookups that follow read programHandle once it has
        // returned.
        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "u_Size");
        radiusLocation = GLES20.glGetUniformLocation(programHandle, "u_Radius");
        spacingLocation = GLES20.glGetUniformLocation(programHandle, "u_Spacing");
    }
}
