/*
 * Two-input filter on the fragment_scale_blend shader that binds a given bitmap on input 1 and
 * sends one scaling factor.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.R;

public class ScaleBlendFilter extends BaseFilter {
    public int scalingLocation;

    public float scaling = 1.0f;

    public ScaleBlendFilter(Context context, GlHandles handles, float scaling, Bitmap bitmap) {
        super(2);
        this.scaling = scaling;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_scale_blend
        );
        attachHandles(handles, false);
        setBitmap(1, bitmap, true);
    }

    @Override
    public void applyUniforms() {
        // Sends the field's value at call time, so a later change to scaling takes effect on the
        // next call.
        GLES20.glUniform1f(scalingLocation, scaling);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        // Depends on programId set by the base call.
        scalingLocation = GLES20.glGetUniformLocation(programId, "u_Scaling");
    }
}
