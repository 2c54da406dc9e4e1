/*
 * Holds the first-pass shader program and the data it draws: mesh vertex and texture coordinates
 * with short indices, landmark points and two 57-entry intensity arrays. The constructor loads the
 * shaders, sets the frame size and allocates direct buffers sized for the default quad.
 * FaceRenderer later swaps in mesh arrays, reallocating buffers when lengths differ, and uploads
 * everything each frame. createProgram adds the uniform locations that renderFace writes.
 */
package app.face.reshape2;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import common.helper.BitmapToRawWriter;
import app.gl.filter.FrameSize;
import face.reshape.FaceProgram;

public class ReshapeProgram extends FaceProgram {
    /**
     * Default full-screen quad in clip space, drawn as two triangles by indices.
     */
    public float[] vertexCoords2 = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    public FloatBuffer vertexBuffer2;
    public float[] texCoords = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f
    };
    public FloatBuffer texCoordBuffer;
    /**
     * Triangles (0,1,2) and (1,2,3) cover the quad's four corners.
     */
    public short[] indices = {0, 1, 2, 1, 2, 3};
    public ShortBuffer indexBuffer;
    // 面部关键点
    public float[] points = new float[106];
    public float intensity;
    public int aspectRatioLocation;
    public int faceRadianLocation;
    public int pointsLocation;
    /**
     * One float per uniform array slot; renderFace reads this many entries from deltaX.
     */
    public final float[] reshapeIntensities = new float[57];
    public int reshapeIntensityLocation;
    public final float[] reshapeIntensities2 = new float[57];
    public int reshapeIntensity2Location;

    public ReshapeProgram(Context context, FrameSize mInputFrameSize) {
        load(context,"rcikvasw");
        setSize(mInputFrameSize);

        vertexBuffer2 = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(vertexCoords2.length * 4));
        texCoordBuffer = BitmapToRawWriter.toFloatBuffer(ByteBuffer.allocateDirect(texCoords.length * 4));
        indexBuffer = ByteBuffer.allocateDirect(indices.length*2).order(ByteOrder.nativeOrder()).asShortBuffer();

    }

    @Override
    public void createProgram(Context context, String vertex, String frag, String basePath) {
        // A uniform missing from the linked shader gets location -1, and GL ignores uploads to -1.
        super.createProgram(context, vertex, frag, basePath);
        this.aspectRatioLocation =
                GLES20.glGetUniformLocation(this.programId, "aspectRatio");
        this.faceRadianLocation =
                GLES20.glGetUniformLocation(this.programId, "faceRadian");
        this.pointsLocation =
                GLES20.glGetUniformLocation(this.programId, "points");
        this.reshapeIntensityLocation =
                GLES20.glGetUniformLocation(this.programId, "reshapeIntensitys");
        this.reshapeIntensity2Location =
                GLES20.glGetUniformLocation(this.programId, "reshapeIntensitys2");
    }
}
