/*
 * One-input filter on the fragment_sharpen shader that sends a sharpen amount plus the reciprocals
 * of the bounds width and height.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.R;

public class SharpenFilter extends BaseFilter {
    public int texelHeightLocation;
    public int texelWidthLocation;
    public int sharpenAmountLocation;

    public float sharpenAmount;

    public SharpenFilter(Context context, GlHandles handles, float sharpenAmount) {
        super(1);

        this.sharpenAmount = sharpenAmount;
        initProgram(
                context,
                R.raw.vertex_default,
                R.raw.fragment_sharpen
        );
        attachHandles(handles, false);
    }

    @Override
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        super.initProgram(context, vertexShaderId, fragmentShaderId);

        texelWidthLocation = GLES20.glGetUniformLocation(programId, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(programId, "u_TexelHeight");
        // All three lookups need programId from the base call; -1 marks a name the shader lacks.
        sharpenAmountLocation = GLES20.glGetUniformLocation(programId, "u_SharpenAmount");
    }

    @Override
    public void applyUniforms() {
        // Computed fresh on each call: bounds of 800×600 give 0.00125 and about 0.001667, and a
        // zero side yields Infinity.
        GLES20.glUniform1f(texelWidthLocation, 1f / (float) bounds.width());
        GLES20.glUniform1f(texelHeightLocation, 1f / (float) bounds.height());
        // The amount is sent as stored, with no clamping here.
        GLES20.glUniform1f(sharpenAmountLocation, sharpenAmount);
    }

}
