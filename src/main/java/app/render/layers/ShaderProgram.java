/*
 * Compiles the raw vertex and fragment shaders into a GL program and looks up its attribute and
 * uniform locations by name. It also keeps a two-float buffer holding the video width and height.
 * It must be built on a thread with a current GL context, and any name that the shaders don't
 * declare gets location -1.
 */
package app.render.layers;

import android.opengl.GLES20;

import com.calvinia.cartoon.R;

import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;

public class ShaderProgram {
    public int program;
    public int positionLoc;
    public int texCoordLoc;
    public int texMatrixLoc;
    public int vertexMatrixLoc;
    public int inputTextureLoc;
    public int timeLoc;
    public int resolutionLoc;
    public FloatBuffer dimensions;
    public ShaderProgram(int videoWidth, int videoHeight) {
        program = TextureUtils.createProgram(TextureUtils.readShader(R.raw.vertex), TextureUtils.readShader(R.raw.fragment));
        positionLoc = GLES20.glGetAttribLocation(program, "position");
        texCoordLoc = GLES20.glGetAttribLocation(program, "texCoord");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
        inputTextureLoc = GLES20.glGetUniformLocation(program, "inputImageTexture");
        timeLoc = GLES20.glGetUniformLocation(program, "iTime");
        resolutionLoc = GLES20.glGetUniformLocation(program, "iResolution");
        dimensions = FloatBuffer.wrap(new float[]{videoWidth, videoHeight});
    }
}
