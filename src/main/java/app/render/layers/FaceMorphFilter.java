package app.render.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import app.gl.util.TextureUtils;
import app.gpu.filters.RenderContext;

/**
 * 变脸过渡：两帧人脸图（文件路径）按 progress 从 src 渐变到 dst，画到当前绑定的帧缓冲上，尺寸取 RenderContext 的输出尺寸。
 * 每帧图按输出比例居中裁切，结果与视频帧同向（GL 坐标里正立）。帧纹理按路径缓存，destroy 时由图层统一删除。
 * 必须在 GL 线程上创建和使用。
 */
public class FaceMorphFilter {

    private static final String TAG = "FaceMorphFilter";
    /** Longest side a frame is decoded at. */
    private static final int MAX_TEXTURE_SIDE = 2048;

    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec2 srcTexCoord;\n" +
            "attribute vec2 dstTexCoord;\n" +
            "varying vec2 vSrcTexCoord;\n" +
            "varying vec2 vDstTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    vSrcTexCoord = srcTexCoord;\n" +
            "    vDstTexCoord = dstTexCoord;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vSrcTexCoord;\n" +
            "varying vec2 vDstTexCoord;\n" +
            "uniform sampler2D srcTexture;\n" +
            "uniform sampler2D dstTexture;\n" +
            "uniform float progress;\n" +
            "void main() {\n" +
            "    vec4 src = texture2D(srcTexture, vSrcTexCoord);\n" +
            "    vec4 dst = texture2D(dstTexture, vDstTexCoord);\n" +
            "    gl_FragColor = mix(src, dst, clamp(progress, 0.0, 1.0));\n" +
            "}\n";

    public final Context context;
    public final RenderContext renderContext;

    public int program;
    public int positionLocation;
    public int srcTexCoordLocation;
    public int dstTexCoordLocation;
    public int srcTextureLocation;
    public int dstTextureLocation;
    public int progressLocation;

    /** Quad corners, also held in the vertex buffer vertexBufferId. */
    public FloatBuffer positionBuffer;
    public FloatBuffer srcTexCoordBuffer;
    public FloatBuffer dstTexCoordBuffer;
    public int vertexBufferId;
    /** Textures of the current pair: [src, dst]. */
    public int[] textureIds = new int[2];
    /** Frame buffers the filter owns; a cross-fade draws straight into the caller's, so none. */
    public int[] frameBufferIds;
    /** Frame path to texture id, so each frame is decoded and uploaded once. */
    public final Map<String, Integer> textureCache = new HashMap<>();
    /** Texture size of each cached frame: path to {width, height}. */
    private final Map<String, int[]> textureSizes = new HashMap<>();

    /** 0 shows src, 1 shows dst. */
    public float progress;
    public String srcFrame;
    public String dstFrame;

    public FaceMorphFilter(Context context, RenderContext renderContext) {
        this.context = context;
        this.renderContext = renderContext;
        program = TextureUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        srcTexCoordLocation = GLES20.glGetAttribLocation(program, "srcTexCoord");
        dstTexCoordLocation = GLES20.glGetAttribLocation(program, "dstTexCoord");
        srcTextureLocation = GLES20.glGetUniformLocation(program, "srcTexture");
        dstTextureLocation = GLES20.glGetUniformLocation(program, "dstTexture");
        progressLocation = GLES20.glGetUniformLocation(program, "progress");

        positionBuffer = TextureUtils.createFloatBuffer(TextureUtils.CUBE);
        srcTexCoordBuffer = newBuffer(8);
        dstTexCoordBuffer = newBuffer(8);
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        vertexBufferId = ids[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, TextureUtils.CUBE.length * 4, positionBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * The two frames to blend, as image file paths.
     */
    public void setFrames(String src, String dst) {
        this.srcFrame = src;
        this.dstFrame = dst;
    }

    /**
     * Draws the blend of the current pair into the bound frame buffer, over the output size.
     * Nothing is drawn while a frame cannot be loaded.
     */
    public void draw() {
        if (program == 0 || srcFrame == null || dstFrame == null) {
            return;
        }
        int srcId = loadFrame(srcFrame);
        int dstId = loadFrame(dstFrame);
        if (srcId <= 0 || dstId <= 0) {
            return;
        }
        if (textureIds == null) {
            textureIds = new int[2];
        }
        textureIds[0] = srcId;
        textureIds[1] = dstId;
        int outWidth = renderContext.outputWidth;
        int outHeight = renderContext.outputHeight;
        fillCropCoords(srcTexCoordBuffer, textureSizes.get(srcFrame), outWidth, outHeight);
        fillCropCoords(dstTexCoordBuffer, textureSizes.get(dstFrame), outWidth, outHeight);

        GLES20.glViewport(0, 0, outWidth, outHeight);
        GLES20.glUseProgram(program);
        TextureUtils.bindTexture(0, srcId, srcTextureLocation);
        TextureUtils.bindTexture(1, dstId, dstTextureLocation);
        GLES20.glUniform1f(progressLocation, progress);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glEnableVertexAttribArray(srcTexCoordLocation);
        GLES20.glVertexAttribPointer(srcTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, srcTexCoordBuffer);
        GLES20.glEnableVertexAttribArray(dstTexCoordLocation);
        GLES20.glVertexAttribPointer(dstTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, dstTexCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(srcTexCoordLocation);
        GLES20.glDisableVertexAttribArray(dstTexCoordLocation);

        TextureUtils.unbindTextures(2);
        GLES20.glUseProgram(0);
    }

    /**
     * Texture of a frame, decoded on first use. Returns 0 when it cannot be decoded.
     */
    private int loadFrame(String path) {
        Integer cached = textureCache.get(path);
        if (cached != null) {
            return cached;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.e(TAG, "cannot read frame " + path);
            return 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_TEXTURE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Log.e(TAG, "cannot decode frame " + path);
            return 0;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int id = TextureUtils.loadTexture(bitmap, true);
        if (id <= 0) {
            return 0;
        }
        textureCache.put(path, id);
        textureSizes.put(path, new int[]{width, height});
        return id;
    }

    /**
     * Texture coordinates for CUBE that crop the frame to the output aspect around its centre,
     * turned so the top row of the image lands at the top of GL space (as video frames do).
     */
    private static void fillCropCoords(FloatBuffer buffer, int[] size, int outWidth, int outHeight) {
        float s0 = 0f;
        float s1 = 1f;
        float t0 = 0f;
        float t1 = 1f;
        if (size != null && size[0] > 0 && size[1] > 0 && outWidth > 0 && outHeight > 0) {
            float imageAspect = size[0] * 1.0f / size[1];
            float outAspect = outWidth * 1.0f / outHeight;
            if (imageAspect > outAspect) {
                float half = outAspect / imageAspect / 2f;
                s0 = 0.5f - half;
                s1 = 0.5f + half;
            } else {
                float half = imageAspect / outAspect / 2f;
                t0 = 0.5f - half;
                t1 = 0.5f + half;
            }
        }
        // CUBE order: bottom-left, bottom-right, top-left, top-right. Bitmap row 0 is at t = 0,
        // so the bottom of the quad samples t1.
        buffer.position(0);
        buffer.put(s0).put(t1)
                .put(s1).put(t1)
                .put(s0).put(t0)
                .put(s1).put(t0);
        buffer.position(0);
    }

    private static FloatBuffer newBuffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
