/*
 * One-input filter on the fragment_satruation shader that sends a single saturation value, set at
 * construction and read again on each applyUniforms call.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

public class SaturationFilter extends BaseFilter {

    public int saturationLocation;

    public float saturation = 1.0f;

    public SaturationFilter(Context context, GlHandles handles, float saturation) {
        super(1);
        this.saturation = saturation;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_satruation
        );
        attachHandles(handles, false);
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(saturationLocation, saturation);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Needs programId from the base call; a missing name yields -1, so the write in
        // applyUniforms has no effect.
        saturationLocation = GLES20.glGetUniformLocation(programId, "u_Saturation");
    }

}
