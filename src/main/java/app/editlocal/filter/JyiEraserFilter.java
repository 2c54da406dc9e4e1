/*
 * Wraps the eraser shader program: the constructor compiles it from two raw shader sources and
 * caches its attribute and uniform locations, and the setters push the current point, mode and
 * radius into it. Each setter binds the program first because glUniform calls write to whichever
 * program is current. Every call therefore needs the GL context current on the calling thread. A
 * static counter grows with each construction.
 */
package app.editlocal.filter;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import app.gl.util.TextureUtils;
import com.calvinia.cartoon.R;

public class JyiEraserFilter {

    /**
     * Incremented once per constructor call and never decreased in this class.
     */
    public static int instanceCount;

    /**
     * Each location is -1 if the linked shader has no active variable of that name, and GL ignores
     * uniform writes to location -1.
     */
    public int modeLocation;
    public int positionLocation;
    public int textureCoordLocation;
    /**
     * Starts at -1 and is replaced in the constructor by whatever createProgram returns.
     */
    public int program = -1;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    public int currPointLocation;
    public int radiusLocation;
    public int ratioLocation;
    public int smartLocation;
    public int hardnessLocation;
    public int alphaLocation;
    public int imageTextureLocation;
    public int textureCoord2Location;
    public int imageTexture2Location;

    /**
     * Last point sent; each setCurrPoint call replaces it with a new array.
     */
    public float[] pointValues;
    /**
     * Keeps the radius as given, unscaled; the uniform receives radius / scale.
     */
    public float radius;
    /**
     * Divisor for the radius uniform. Changing it alone does not resend the uniform until
     * setRadius is called again.
     */
    public float scale = 1.0f;
    public int mode;

    public JyiEraserFilter() {
        // vertex and fragment shaders from raw resources
        program = TextureUtils.createProgram(
                TextureUtils.readRawText(R.raw.vertex_two_input_matrix),
                TextureUtils.readRawText(R.raw.fragment_eraser)
        );
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        imageTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        imageTexture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        currPointLocation = GLES20.glGetUniformLocation(program, "currPoint");
        radiusLocation = GLES20.glGetUniformLocation(program, "radius");
        ratioLocation = GLES20.glGetUniformLocation(program, "ratio");
        modeLocation = GLES20.glGetUniformLocation(program, "mode");
        smartLocation = GLES20.glGetUniformLocation(program, "smart");
        hardnessLocation = GLES20.glGetUniformLocation(program, "hardness");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");

        instanceCount++;
        Log.e("JYIEraserFilter", "JYIEraserFilter: " + program + "/" + textureCoordLocation + "/" + imageTextureLocation + "/" + imageTexture2Location + "/");
    }

    public void setCurrPoint(PointF point) {
        pointValues = new float[] {point.x, point.y};
        Log.i("JYIEraserFilter", "setCurrPoint: " + pointValues[0] + ", " + pointValues[1]);
        GLES20.glUseProgram(program);
        GLES20.glUniform2fv(currPointLocation, 1, pointValues, 0);
    }

    public void setMode(int mode) {
        this.mode = mode;
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(modeLocation, mode);
    }

    public void setRadius(float radius) {
        //radius zoom
        this.radius = radius;
        // Example: radius 30 with scale 2 sends 15, and with the default scale of 1 the radius
        // goes through unchanged. A scale of 0 gives infinity under float division rather than an
        // exception.
        float r = radius / scale;
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(radiusLocation, r);

        Log.e("JYIEraserFilter", "setRadius: radius=" + this.radius + " / scale=" + scale + " / r=" + r);
    }

    public void resetPoint() {
        // Goes through setCurrPoint, so both pointValues and the uniform take the fixed point
        // (-100, -100).
        setCurrPoint(new PointF(-100, -100));
    }
}
