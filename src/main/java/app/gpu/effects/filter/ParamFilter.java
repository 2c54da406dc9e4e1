/*
 * Wraps the fragment_param program and its single float: initProgram looks up u_Param after the
 * superclass setup, and applyUniforms uploads the field.
 */
package app.gpu.effects.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;
import app.filter.BaseFilter;
import app.filter.GlHandles;

/**
 * Raises the colour to the power param (fragment_param); on an edge map above 1 makes the lines
 * bolder.
 */
public class ParamFilter extends BaseFilter {
    public int paramLocation;
    public float param;

    public ParamFilter(Context context, GlHandles handles, float param) {
        super(1);
        this.param = param;
        initProgram(context, R.raw.vertex_default, R.raw.fragment_param);
        attachHandles(handles, true);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);
        paramLocation = GLES20.glGetUniformLocation(programId, "u_Param");
    }

    @Override
    public void applyUniforms() {
        // The field is read on every call, so assigning param changes what the next call uploads
        // without rebuilding the program.
        GLES20.glUniform1f(paramLocation, param);
    }
}
