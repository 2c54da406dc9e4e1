/*
 * Holds the smoothing settings and passes them to the fragment_kernel program: the constructor
 * builds the program, initProgram looks up the four uniform locations, and applyUniforms uploads
 * the current field values.
 */
package app.gpu.effects.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.filter.BaseFilter;
import app.filter.GlHandles;

/**
 * Smoothing over radius pixels (fragment_kernel). Mode 1 keeps edges, weighting each sample by
 * its colour distance to the centre against threshold; mode 0 is a plain box average.
 */
public class KernelFilter extends BaseFilter {
    /**
     * A location is -1 when the shader has no such uniform, and GLES then ignores the matching
     * glUniform call.
     */
    public int sizeLocation;
    public int radiusLocation;
    public int thresholdLocation;
    public int modeLocation;
    public float radius;
    public float threshold;
    public int mode;

    public KernelFilter(Context context, GlHandles handles, float radius, float threshold, int mode) {
        super(1);
        this.radius = radius;
        this.threshold = threshold;
        this.mode = mode;
        initProgram(context, R.raw.vertex_default, R.raw.fragment_kernel);
        attachHandles(handles, true);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        // The lookups read programId, so the superclass setup has to run before them.
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
        radiusLocation = GLES20.glGetUniformLocation(programId, "u_Radius");
        thresholdLocation = GLES20.glGetUniformLocation(programId, "u_Threshold");
        modeLocation = GLES20.glGetUniformLocation(programId, "u_Mode");
    }

    @Override
    public void applyUniforms() {
        // The size is read from bounds on every call: for example, a 1080 x 1920 area gives u_Size
        // (1080, 1920).
        GLES20.glUniform2f(sizeLocation, bounds.width(), bounds.height());
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(thresholdLocation, threshold);
        GLES20.glUniform1i(modeLocation, mode);
    }
}
