/*
 * Compiles the base_blit vertex and fragment shaders into one program and caches the locations of
 * its position and texCoord attributes, its texMatrix and vertexMatrix uniforms and its sampler.
 * Constructing it needs a current GL context; it has no draw or release of its own, so users drive
 * the program through these public fields.
 */
package app.gl.filter2;

import android.opengl.GLES20;

import app.gl.util.TextureUtils;

import lightcone.com.pack.R;

/**
 * Holds a compiled shader program and its attribute and uniform locations.
 */
public class CopyProgram {

    public int programId = -1;

    public int positionLocation;
    public int texCoordLocation;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    public int textureLocation;

    public CopyProgram() {
        String vertexSource = TextureUtils.loadShader(R.raw.base_blit_vertex);
        String fragmentSource = TextureUtils.loadShader(R.raw.base_blit_fragment);
        programId = TextureUtils.createProgram(vertexSource, fragmentSource);

        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "texCoord");
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureLocation = GLES20.glGetUniformLocation(programId, "texture");
    }
}
