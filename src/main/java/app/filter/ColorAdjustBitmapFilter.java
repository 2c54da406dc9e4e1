/*
 * Builds a two-input GPU filter that runs the fragment_adjust shader with saturation, contrast and
 * brightness uniforms, and binds a fixed bitmap as its second input.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.R;

public class ColorAdjustBitmapFilter extends BaseFilter {
    public int saturationLocation, contrastLocation, brightnessLocation;

    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float brightness = 0.0f;

    public ColorAdjustBitmapFilter(Context context, GlHandles handles, float saturation, float contrast, float brightness, Bitmap bitmap) {
        super(2);
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        // Calls the override below, so the location fields are set before applyUniforms uses them.
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_adjust
        );
        attachHandles(handles, false);
        // Slot 0 stays free for the image the pipeline supplies.
        setBitmap(1, bitmap, true);
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // These read programId, so they follow the base call; a name the shader lacks yields -1,
        // and GL ignores writes to -1.
        saturationLocation = GLES20.glGetUniformLocation(programId, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programId, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "u_Brightness");
    }
}
