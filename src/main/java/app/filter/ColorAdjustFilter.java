/*
 * Builds a one-input filter on the fragment_color_adjust shader that applies stored saturation,
 * contrast and brightness values. Unlike the bitmap variants it binds no image of its own, so its
 * single input comes from the pipeline.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

public class ColorAdjustFilter extends BaseFilter {

    public int saturationLocation, contrastLocation, brightnessLocation;

    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    /**
     * The defaults of 1, 1 and 0 are overwritten by whatever the caller passes.
     */
    public ColorAdjustFilter(Context context, GlHandles handles, float saturation, float contrast, float brightness) {
        super(1);
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_color_adjust
        );
        attachHandles(handles, false);
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        // Locations are looked up once per program, after the base call provides programId; -1
        // means the shader lacks that name.
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        saturationLocation = GLES20.glGetUniformLocation(programId, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programId, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "u_Brightness");
    }

}
