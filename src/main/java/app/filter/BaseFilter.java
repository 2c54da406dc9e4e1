package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

import app.gl.util.TextureUtils;

/**
 * 滤镜节点基类：一个着色器程序，N 路输入（位图或上游滤镜的输出），画一个全屏四边形。
 * <p>
 * A filter that some other filter is connected to renders into its own frame buffer, and the
 * consumer samples that texture. A filter nobody is connected to (the output of a chain) draws
 * into whatever frame buffer is bound when render runs.
 * <p>
 * Shader interface: attribute vec4 a_Position, attribute vec2 a_TexCoord, uniform mat4 u_Matrix,
 * samplers u_Texture0 .. u_Texture(N-1). GL work must run on the thread whose context is current.
 */
public class BaseFilter extends QuadProgramFilter {

    private static final String TAG = "BaseFilter";

    /** Interleaved quad: x, y, s, t per vertex, triangle strip. */
    private static final float[] QUAD = {
            -1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
    };

    public int programId = 0;

    /** Per input: texture id (bitmap inputs, in inputTextures), the bitmap size, or the upstream filter. */
    public final int[] inputWidths;
    public final int[] inputHeights;
    public final BaseFilter[] inputFilters;
    public final boolean[] autoRenderInputs;

    /** How many filters take this one as input. */
    public int consumerCount;

    public GlHandles handles;
    /** true: the render size is input 0's size; false: the viewport bound at render time. */
    public boolean useInputSize;
    /** Render area of the last (or coming) render, in pixels. */
    public final Rect bounds = new Rect();

    /** Texture holding this filter's result after render, 0 when it drew to the outer target. */
    public int outputTexture;
    public boolean rendered;

    public BaseFilter(int inputCount) {
        super(inputCount);
        inputWidths = new int[inputCount];
        inputHeights = new int[inputCount];
        inputFilters = new BaseFilter[inputCount];
        autoRenderInputs = new boolean[inputCount];
    }

    /**
     * Compiles the program from two raw resources and looks up the common locations. Overrides
     * call this first, since their own lookups read programId.
     */
    public void initProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        programId = buildProgram(context, vertexShaderId, fragmentShaderId);
    }

    /**
     * Shares the GL ids holder of the pipeline. useInputSize picks input 0's size over the bound
     * viewport as render size.
     */
    public void attachHandles(GlHandles handles, boolean useInputSize) {
        this.handles = handles;
        this.useInputSize = useInputSize;
    }

    /**
     * Uploads bitmap as input index (the texture belongs to this filter). With recycle the bitmap
     * is recycled after the upload.
     */
    public void setBitmap(int index, Bitmap bitmap, boolean recycle) {
        releaseInput(index);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        inputWidths[index] = bitmap.getWidth();
        inputHeights[index] = bitmap.getHeight();
        uploadInput(index, bitmap, recycle);
    }

    /**
     * Feeds the output of filter into input index. With autoRender the upstream filter renders
     * first if it has not rendered yet when this one renders.
     */
    public void connect(int index, BaseFilter filter, boolean autoRender) {
        releaseInput(index);
        inputFilters[index] = filter;
        autoRenderInputs[index] = autoRender;
        filter.consumerCount++;
    }

    @Override
    protected void releaseInput(int index) {
        super.releaseInput(index);
        if (inputFilters[index] != null) {
            inputFilters[index].consumerCount--;
            inputFilters[index] = null;
        }
    }

    /**
     * Uploads the subclass's uniforms; the program is in use and bounds is set when this runs.
     */
    public void applyUniforms() {
    }

    private int resolveInput(int index) {
        BaseFilter filter = inputFilters[index];
        if (filter == null) {
            return inputTextures[index];
        }
        if (!filter.rendered && autoRenderInputs[index]) {
            filter.render();
        }
        return filter.outputTexture;
    }

    private void updateBounds() {
        if (useInputSize && inputCount > 0) {
            BaseFilter filter = inputFilters[0];
            if (filter != null) {
                bounds.set(filter.bounds);
                return;
            }
            if (inputWidths[0] > 0 && inputHeights[0] > 0) {
                bounds.set(0, 0, inputWidths[0], inputHeights[0]);
                return;
            }
        }
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        bounds.set(0, 0, viewport[2], viewport[3]);
    }

    private int quadBuffer() {
        if (handles == null) {
            return 0;
        }
        if (handles.vertexBufferId > 0) {
            return handles.vertexBufferId;
        }
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        if (ids[0] > 0) {
            FloatBuffer data = TextureUtils.createFloatBuffer(QUAD);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, QUAD.length * 4, data, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            if (handles != null) {
                handles.vertexBufferId = ids[0];
            }
        }
        return ids[0];
    }

    /**
     * Renders the inputs through the program: into this filter's frame buffer when some filter
     * consumes it, otherwise into the frame buffer bound now.
     */
    public void render() {
        int[] textures = new int[inputCount];
        for (int i = 0; i < inputCount; i++) {
            textures[i] = resolveInput(i);
        }
        updateBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (width <= 0 || height <= 0) {
            Log.e(TAG, getClass().getSimpleName() + ": nothing to render, size " + width + "x" + height);
            return;
        }

        boolean offscreen = consumerCount > 0;
        if (offscreen) {
            bindFrameBuffer(width, height);
        } else {
            GLES20.glViewport(0, 0, width, height);
        }

        bindInputs(programId, textures);
        applyUniforms();

        int vbo = quadBuffer();
        if (vbo > 0) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
            GLES20.glEnableVertexAttribArray(positionLocation);
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
            GLES20.glEnableVertexAttribArray(texCoordLocation);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glDisableVertexAttribArray(texCoordLocation);
        } else {
            TextureUtils.drawQuad(positionLocation, texCoordLocation);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        unbindInputs();

        if (offscreen) {
            outputTexture = frameBuffer.unbind();
        } else {
            outputTexture = 0;
        }
        rendered = true;
        if (handles != null) {
            handles.programId = programId;
            handles.textureId = outputTexture;
            handles.framebufferId = offscreen ? frameBuffer.frameBufferId : 0;
        }
    }

    /**
     * Deletes the program, owned textures and the frame buffer; upstream filters are left alone.
     * The shared vertex buffer in handles is not deleted. Safe to call twice.
     */
    public void destroy() {
        releaseGl(programId);
        programId = 0;
        outputTexture = 0;
        rendered = false;
    }
}
