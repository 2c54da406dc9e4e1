/*
 * One-input filter on the fragment_tilt_shift shader that sends a radius and a blend coefficient,
 * both stored as fields and reapplied on each applyUniforms call.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

public class TiltShiftFilter extends BaseFilter {

    public int radiusLocation;
    public int blendCoeffLocation;

    public float radius = 1f;
    public float blendCoeff = 1f;

    /**
     * Arguments come blendCoeff first, then radius, which is the reverse of the field order.
     */
    public TiltShiftFilter(Context context, GlHandles handles, float blendCoeff, float radius) {
        super(1);

        this.blendCoeff = blendCoeff;
        this.radius = radius;

        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_tilt_shift
        );
        attachHandles(handles, false);
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(blendCoeffLocation, blendCoeff);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Both need programId from the base call; -1 means the name is absent.
        radiusLocation = GLES20.glGetUniformLocation(programId, "u_Radius");
        blendCoeffLocation = GLES20.glGetUniformLocation(programId, "u_BlendCoeff");
    }

}
