package app.gl.program;

import android.opengl.GLES20;

import app.assets.AssetReader;
import app.assets.GlUtil;

import java.nio.FloatBuffer;

/**
 * Manage program resources
 * Provides buffers for vertex etc.
 */
public class ImageShaderProgram {

    public int programId = -1;

    /**
     * Uniform location of the texture sampler
     */
    public int textureLocation;
    /**
     * Uniform location of the texture matrix
     */
    public int texMatrixLocation;
    /**
     * Uniform location of the vertex matrix
     */
    public int vertexMatrixLocation;

    /**
     * Attribute location of the vertex position
     */
    public int positionLocation;

    /**
     * Attribute location of the texture coordinate
     */
    public int texCoordLocation;

    /**
     * Floating point rectangle vertex coordinate system
     */
    public FloatBuffer vertexBuffer;
    /**
     * Four x,y corners: bottom-left, bottom-right, top-left, top-right, spanning clip space from
     * -1 to 1.
     */
    public float[] vertexCoords = new float[]{
            -1.0f, -1.0f, 1.0f, -1.0f,
            -1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Floating point rectangular texture coordinate system
     */
    public FloatBuffer texCoordBuffer;
    /**
     * Texture corners in the same order as vertexCoords, so (-1,-1) maps to (0,0) and (1,1) maps
     * to (1,1).
     */
    public float[] textureCoords = new float[]{
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 1.0f, 1.0f};

    public float[] color = new float[]{0, 0, 0, 0};

    /**
     * Every GLES20 call here goes to the GL context current on the calling thread, so the
     * constructor must run on that thread.
     */
    public ImageShaderProgram() {

        // read shader sources
        String v = AssetReader.instance.readText("shader/wveamhxp");
        String f = AssetReader.instance.readText("shader/paetjfmr");

        int pId = GLES20.glCreateProgram();
        // compile vertex shader
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, v);
        GLES20.glCompileShader(vertexShader);

        // compile fragment shader
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShader, f);
        GLES20.glCompileShader(fragmentShader);

        // attach shaders to program
        GLES20.glAttachShader(pId, vertexShader);
        GLES20.glAttachShader(pId, fragmentShader);
        GLES20.glLinkProgram(pId);

        // delete shaders which are no longer needed
        GLES20.glDeleteShader(vertexShader);
        // Deleting after linking only marks the shaders; GL frees them once they are no longer
        // attached to a program.
        GLES20.glDeleteShader(fragmentShader);

        programId = pId;

        // glGetAttribLocation and glGetUniformLocation return -1 for a name that is not active in
        // the linked program.
        positionLocation = GLES20.glGetAttribLocation(pId, "position");

        texCoordLocation = GLES20.glGetAttribLocation(programId, "texCoord");
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureLocation = GLES20.glGetUniformLocation(programId, "texture");

        vertexBuffer = GlUtil.createFloatBuffer(this.vertexCoords);
        texCoordBuffer = GlUtil.createFloatBuffer(this.textureCoords);
    }
}
