/*
 * Configures a two-input GPU filter that sends saturation, contrast and brightness values to the
 * fs_color_adjust shader, with a lookup bitmap bound as input 1. The constructor stores the three
 * values, builds the program and looks up uniform locations, then binds the render context. After
 * that, setUniforms pushes whatever the fields hold at that moment.
 */
package app.gpu.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.R;
import app.gpu.core.filters.BaseFilter;

public class ColorAdjustFilter extends BaseFilter {

    /**
     * Neutral defaults 1, 1 and 0 are replaced by the constructor arguments. Because they are read
     * on each setUniforms call, changing them afterwards takes effect on the next such call.
     */
    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;


    public ColorAdjustFilter(Context context, RenderContext renderContext, float saturation, float contrast, float brightness, Bitmap lookupTexture) {
        super(2);

        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;

        loadUniformLocations(
                context,
                R.raw.vs_transform,
                R.raw.fs_color_adjust);

        bindRenderContext(renderContext, false);
        setInputBitmap(1, lookupTexture);
    }

    @Override
    public void setUniforms() {
        // glUniform1f writes to the program currently in use, so this must run while programHandle
        // is active; a location of -1, meaning the name was not found, is silently ignored.
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void loadUniformLocations(
            Context context,
            final int vertexShaderId,
            final int fragmentShaderId) {

        // The base call must come first, because the lookups below read programHandle after it
        // returns.
        super.loadUniformLocations(
                context,
                vertexShaderId,
                fragmentShaderId);

        /* Look up the uniform locations in the compiled program. */
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }
}
