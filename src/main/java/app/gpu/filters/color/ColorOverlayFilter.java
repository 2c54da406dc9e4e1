/*
 * Configures a single-input filter for the fs_color_overlay shader that sends an opacity and an
 * RGB color. The color is kept in 0..255 and scaled when sent. Both fields are public and are read
 * on every setUniforms call.
 */
package app.gpu.filters.color;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;
import app.gpu.filters.RenderContext;

public class ColorOverlayFilter extends BaseFilter {


    public int opacityLocation;
    public int colorLocation;
    /**
     * The defaults are opacity 1 and black; the constructor does not take these values, so callers
     * set the fields directly.
     */
    public float opacity = 1.0f;
    /**
     * There are three components, in red, green, blue order, each expected in 0..255; setUniforms
     * reads indices 0 to 2, so a shorter array would throw.
     */
    public float[] color = {0.0f, 0.0f, 0.0f};

    public ColorOverlayFilter(Context context, RenderContext renderContext) {

        super(1);

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_color_overlay);

        bindRenderContext(renderContext, false);
    }

    @Override
    public void setUniforms() {
        GLES20.glUniform1f(opacityLocation, opacity);

        /* Color components are given in 0..255 and passed to the shader as 0..1. */
        GLES20.glUniform3f(colorLocation, color[0] / 255.0f, color[1] / 255.0f, color[2] / 255.0f);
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

        // These uniforms use the plain names opacity and color; each must match the shader
        // exactly, or its location is -1 and writes to it are ignored.
        opacityLocation = GLES20.glGetUniformLocation(programHandle, "opacity");
        colorLocation = GLES20.glGetUniformLocation(programHandle, "color");
    }
}
