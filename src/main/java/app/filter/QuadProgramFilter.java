package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;

/**
 * 两套滤镜基类（app.filter.BaseFilter 与 app.gpu.core.filters.BaseFilter）共用的部分：一个着色器程序，
 * N 路输入纹理，画一个全屏四边形。
 * <p>
 * Shader interface: attribute vec4 a_Position, attribute vec2 a_TexCoord, uniform mat4 u_Matrix,
 * samplers u_Texture0 .. u_Texture(N-1). GL work must run on the thread whose context is current.
 */
public abstract class QuadProgramFilter {

    private static final String TAG = "BaseFilter";

    public final int inputCount;

    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int matrixLocation = -1;
    public final int[] textureLocations;

    /** Texture id of each input, 0 when unset. */
    public final int[] inputTextures;
    /** Inputs uploaded here from bitmaps; they are deleted on release. */
    public final boolean[] ownedInputs;

    public final float[] matrix = TextureUtils.newIdentityMatrix();

    public FrameBuffer frameBuffer;

    protected QuadProgramFilter(int inputCount) {
        this.inputCount = inputCount;
        textureLocations = new int[inputCount];
        inputTextures = new int[inputCount];
        ownedInputs = new boolean[inputCount];
        for (int i = 0; i < inputCount; i++) {
            textureLocations[i] = -1;
        }
    }

    /**
     * Compiles the program from two raw resources, looks up the common locations and returns the
     * program (0 when it could not be made).
     */
    protected int buildProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        String vertex = TextureUtils.readRawText(context, vertexShaderId);
        String fragment = TextureUtils.readRawText(context, fragmentShaderId);
        int program = TextureUtils.createProgram(vertex, fragment);
        if (program == 0) {
            Log.e(TAG, getClass().getSimpleName() + ": program not created");
        }
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoord");
        matrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
        for (int i = 0; i < inputCount; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(program, "u_Texture" + i);
        }
        return program;
    }

    /** Uploads bitmap as input index (the texture belongs to this filter); recycle as in TextureUtils. */
    protected void uploadInput(int index, Bitmap bitmap, boolean recycle) {
        int texture = TextureUtils.loadTexture(bitmap, recycle);
        if (texture > 0) {
            inputTextures[index] = texture;
            ownedInputs[index] = true;
        }
    }

    protected void releaseInput(int index) {
        if (ownedInputs[index] && inputTextures[index] > 0) {
            TextureUtils.deleteTexture(inputTextures[index]);
        }
        inputTextures[index] = 0;
        ownedInputs[index] = false;
    }

    /** Binds this filter's frame buffer at width x height (made on first use) and clears it. */
    protected void bindFrameBuffer(int width, int height) {
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
        frameBuffer.bind(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Uses program, binds textures[i] to unit i and uploads the matrix. */
    protected void bindInputs(int program, int[] textures) {
        GLES20.glUseProgram(program);
        for (int i = 0; i < inputCount; i++) {
            TextureUtils.bindTexture(i, textures[i], textureLocations[i]);
        }
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
    }

    /** Unbinds the input units and the program. */
    protected void unbindInputs() {
        TextureUtils.unbindTextures(inputCount);
        GLES20.glUseProgram(0);
    }

    /** Deletes program (when not 0), the owned inputs and the frame buffer. */
    protected void releaseGl(int program) {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        for (int i = 0; i < inputCount; i++) {
            releaseInput(i);
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }
}
