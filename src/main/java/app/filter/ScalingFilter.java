/*
 * Two-input filter on the fragment_scale shader: a fixed bitmap on input 1 and one scaling
 * uniform, with input 0 left for the chain.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.R;

public class ScalingFilter extends BaseFilter {
    public int scalingLocation;

    public float scaling = 1.0f;

    public ScalingFilter(Context context, GlHandles handles, float scaling, Bitmap bitmap) {
        super(2);
        this.scaling = scaling;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_scale
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }

    @Override
    public void applyUniforms() {
        // Uses the current field value on every call, not necessarily the one passed at
        // construction.
        GLES20.glUniform1f(scalingLocation, scaling);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Looked up after the base call, which provides programId.
        scalingLocation = GLES20.glGetUniformLocation(programId, "u_Scaling");
    }
}
