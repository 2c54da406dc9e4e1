/*
 * Compiles the width-range shader from the base vertex source and its own fragment source, caches
 * its locations, and lets callers move the current point. Unlike the other two filters, it keeps
 * no instance count.
 */
package app.editlocal.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.gl.util.TextureUtils;
import com.calvinia.cartoon.R;

public class JyiWidthRangeFilter {
    /**
     * Holds the createProgram result once constructed; it is -1 only before that.
     */
    public int program = -1;
    public int positionLocation;
    public int texCoordLocation;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    public int textureLocation;
    public int texture2Location;
    public int showWidthRangeLocation;
    public int ratioLocation;
    public int currPointLocation;

    public float[] pointValues;

    public JyiWidthRangeFilter() {
        // vertex and fragment shaders from raw resources
        program = TextureUtils.createProgram(
                TextureUtils.readRawText(R.raw.base_vertex),
                TextureUtils.readRawText(R.raw.fragment_width_range)
        );
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        // This vertex source names its attributes position and texCoord, unlike the two-input
        // source the eraser and composite filters use.
        texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureLocation = GLES20.glGetUniformLocation(program, "texture");
        texture2Location = GLES20.glGetUniformLocation(program, "texture2");
        showWidthRangeLocation = GLES20.glGetUniformLocation(program, "showWidthRange");
        ratioLocation = GLES20.glGetUniformLocation(program, "ratio");
        currPointLocation = GLES20.glGetUniformLocation(program, "currPoint");
    }

    /**
     * Binds the program before writing the vec2 uniform, because glUniform2fv targets the current
     * program, so a current GL context is required. Each call replaces pointValues with a new
     * array.
     */
    public void setCurrPoint(PointF point) {
        pointValues = new float[] {point.x, point.y};
        String message = "setCurrPoint: " + point;
        GLES20.glUseProgram(program);
        GLES20.glUniform2fv(currPointLocation, 1, pointValues, 0);
    }
}
