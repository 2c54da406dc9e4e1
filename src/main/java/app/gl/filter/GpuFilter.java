/*
 * Base state for one GL shader pass: a full-screen quad in direct float buffers, a FrameBuffer,
 * texture slots and a program handle. createProgram reads two shader sources from assets, compiles
 * and links them, and leaves handle at -1 when a compile or the link fails. setSize computes a
 * centred rectangle that fits the original content's aspect ratio inside the target size. release
 * frees the program, the buffers and the FrameBuffer, and like every GLES20 call here it needs the
 * GL context to be current.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import common.helper.BitmapToRawWriter;
import app.assets.AssetReader;
import app.assets.FrameBuffer;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpuFilter {
    public FrameBuffer fb;
    public FrameSize size;
    public Rect rect;

    /**
     * -1 marks that no linked program exists; createProgram sets it on failure, and release resets
     * it after deleting.
     */
    public int handle = -1;
    public FloatBuffer vertexBuffer;
    /**
     * Clip-space corners ordered top-left, top-right, bottom-left, bottom-right; texCoords pairs
     * each of them with the matching texture corner, for example (0,1) at top-left.
     */
    public float[] vertexCoords = new float[]{
            -1.0f, 1.0f,
            1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f};

    public FloatBuffer texCoordBuffer;
    public float[] texCoords = new float[]{
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f};

    /**
     * Twenty slots, matching the twenty units in texUnits, so that index i can pair a texture id
     * with GL_TEXTUREi.
     */
    public int[] texIds = new int[20];
    public List<Integer> texUnits = Arrays.asList(
            GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE1,
            GLES20.GL_TEXTURE2, GLES20.GL_TEXTURE3,
            GLES20.GL_TEXTURE4, GLES20.GL_TEXTURE5,
            GLES20.GL_TEXTURE6, GLES20.GL_TEXTURE7,
            GLES20.GL_TEXTURE8, GLES20.GL_TEXTURE9,
            GLES20.GL_TEXTURE10, GLES20.GL_TEXTURE11,
            GLES20.GL_TEXTURE12, GLES20.GL_TEXTURE13,
            GLES20.GL_TEXTURE14, GLES20.GL_TEXTURE15,
            GLES20.GL_TEXTURE16, GLES20.GL_TEXTURE17,
            GLES20.GL_TEXTURE18, GLES20.GL_TEXTURE19
    );
    public Map<Integer, Integer> textures = new HashMap<>(6);

    public OnFinishListener listener;

    public int outputWidth;
    public int outputHeight;
    public int outputId;

    public Map<GpuFilter, Integer> instances = new HashMap<>(6);

    public int texturesCount = 1;

    public GpuFilter() {
        // Each float takes four bytes; allocateDirect gives native memory that GL can read, and
        // position(0) rewinds after put so reads start at the first vertex.
        vertexBuffer = BitmapToRawWriter.nativeOrder(ByteBuffer.allocateDirect(this.vertexCoords.length * 4)).put(this.vertexCoords);
        vertexBuffer.position(0);

        texCoordBuffer = BitmapToRawWriter.nativeOrder(ByteBuffer.allocateDirect(this.texCoords.length * 4)).put(this.texCoords);
        texCoordBuffer.position(0);

        fb = new FrameBuffer();
    }

    public void release() {
        GLES20.glDeleteProgram(handle);
        handle = -1;

        // Nulling the buffers and the FrameBuffer makes a second release skip them.
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }

        if (texCoordBuffer != null) {
            texCoordBuffer.clear();
            texCoordBuffer = null;
        }

        if (fb != null) {
            fb.release();
            fb = null;
        }
    }

    /**
     * Same as release.
     */
    public void destroy() {
        release();
    }

    public void setSize(FrameSize size) {
        // The rect is recomputed only when there is no previous size or when any of the four
        // dimensions differ; an equal size keeps the existing rect.
        boolean shouldUpdate = this.size == null;

        if (this.size != null) {
            shouldUpdate = (size.width != this.size.width) ||
                    (size.height != this.size.height) ||
                    (size.originalWidth != this.size.originalWidth) ||
                    (size.originalHeight != this.size.originalHeight);
        }

        if (!shouldUpdate) return;

        // The passed object is stored by reference, so mutating it and passing it in again
        // compares it with itself and skips the update.
        this.size = size;

        // calculate the transform rect
        int measuredWidth = size.width;
        int measuredHeight = size.height;
        int contentWidth = size.originalWidth;
        int contentHeight = size.originalHeight;

        // get the scaled display width and height
        int outWidth = measuredWidth;
        int outHeight = measuredHeight;

        // The divisions are float, so a zero height gives Infinity or NaN instead of throwing; for
        // example, a 1920x1080 target gives ratio1 1.778 and 1080x1920 content gives ratio2
        // 0.5625, which takes the else branch and sets outWidth = (int)(0.5625 * 1080) = 607 at
        // full height.
        float ratio1 = (float) measuredWidth * 1.0f / measuredHeight;
        float ratio2 = (float) contentWidth * 1.0f / contentHeight;

        if (ratio1 < ratio2) {
            outHeight = (int) BitmapToRawWriter.scaleProportional(contentHeight, 1.0f, contentWidth, outWidth);
        } else {
            outWidth = (int) (ratio2 * outHeight);
        }

        // locate the position of the render area
        int left = (measuredWidth - outWidth) / 2;
        int top = (measuredHeight - outHeight) / 2;

        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = rect.left + outWidth;
        rect.bottom = rect.top + outHeight;

        this.rect = rect;
    }


    public void createProgram(Context context, String vertex, String frag, String basePath) {
        // basePath is joined directly to the file names, so it needs a trailing slash; null falls
        // back to shader/base/.
        String version = basePath != null ? basePath : "shader/base/";

        String v = AssetReader.instance.readText(version + vertex);
        String f = AssetReader.instance.readText(version + frag);

        int vShader = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER, v);
        // A result of 0 counts as a failed compile; if the fragment shader then fails, the vertex
        // shader is deleted so that it is not left behind.
        if (vShader == 0) {
            this.handle = -1;
            return;
        }
        int fShader = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, f);
        if (fShader == 0) {
            GLES20.glDeleteShader(vShader);
            this.handle = -1;
            return;
        }

        int program = GLES20.glCreateProgram();
        ShaderUtil.checkGlError("glCreateProgram");
        // A zero program is only logged; the attach and link calls still run, and the link-status
        // check below decides the outcome.
        if (program == 0) {
            Log.e("GlUtil", "Could not create program");
        }

        GLES20.glAttachShader(program, vShader);
        ShaderUtil.checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fShader);
        ShaderUtil.checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        // Shaders can be deleted right after linking, because GL keeps them while they are
        // attached and the linked program no longer needs their sources.
        GLES20.glDeleteShader(vShader);
        GLES20.glDeleteShader(fShader);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a failed link the info log is read before the program is deleted, since it cannot be
        // queried afterwards.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e("GlUtil", "Could not link program: ");
            Log.e("GlUtil", GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            this.handle = -1;
            return;
        }

        this.handle = program;
    }


    public interface OnFinishListener {
        void onFinish(int result);
    }
}
