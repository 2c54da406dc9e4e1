/*
 * Wraps the fragment_gaussian_blur shader and passes it a caller-chosen sigma plus the current
 * bounds size.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

public class GaussianBlurFilter extends BaseFilter {
    public int sizeLocation;
    public int sigmaLocation;

    public float sigma;

    public GaussianBlurFilter(Context context, GlHandles handles, float sigma) {
        super(2);
        this.sigma = sigma;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_gaussian_blur
        );
        attachHandles(handles, false);
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(sigmaLocation, sigma);
        // Size is read from bounds on every call, so a 1280×720 area sends (1280.0, 720.0); the
        // int sizes are widened to float.
        GLES20.glUniform2f(sizeLocation, bounds.width(), bounds.height());
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Both lookups need programId from the base call.
        sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
        sigmaLocation = GLES20.glGetUniformLocation(programId, "u_Sigma");
    }

}
