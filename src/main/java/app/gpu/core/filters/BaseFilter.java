package app.gpu.core.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;

import app.filter.QuadProgramFilter;
import app.gl.util.TextureUtils;
import app.gpu.filters.RenderContext;

/**
 * GPU 滤镜基类：一个着色器程序加 N 路输入纹理，画一个全屏四边形。
 * <p>
 * Subclasses call, in their constructor: super(inputCount), loadUniformLocations(context,
 * vertexRawId, fragmentRawId), bindRenderContext(renderContext, useInputSize), then optionally
 * setInputBitmap for fixed inputs such as lookup tables. They override setUniforms to upload
 * their own values and loadUniformLocations (calling super first) to look up their names.
 * <p>
 * Shader interface: attribute vec4 a_Position, attribute vec2 a_TexCoord, uniform mat4 u_Matrix
 * (vertex transform, identity by default), samplers u_Texture0 .. u_Texture(N-1).
 * Everything GL must run on the thread whose context is current.
 */
public class BaseFilter extends QuadProgramFilter {

    public int programHandle = 0;

    public RenderContext renderContext;
    /** true: render at the context's input size; false: at its output size. */
    public boolean useInputSize;
    /** Current render area in pixels, from the render context. */
    public final Rect viewport = new Rect();

    public BaseFilter(int inputCount) {
        super(inputCount);
    }

    /**
     * Compiles the program from two raw resources and looks up the common locations.
     * Overrides must call this first, since their lookups read programHandle.
     */
    public void loadUniformLocations(Context context, final int vertexShaderId, final int fragmentShaderId) {
        programHandle = buildProgram(context, vertexShaderId, fragmentShaderId);
    }

    /**
     * Takes the render sizes from the context; useInputSize picks the input size over the output
     * size for the viewport.
     */
    public void bindRenderContext(RenderContext renderContext, boolean useInputSize) {
        this.renderContext = renderContext;
        this.useInputSize = useInputSize;
        updateViewport();
    }

    /**
     * Re-reads the size from the render context, e.g. after its sizes changed.
     */
    public void updateViewport() {
        if (renderContext == null) {
            return;
        }
        if (useInputSize) {
            viewport.set(0, 0, renderContext.inputWidth, renderContext.inputHeight);
        } else {
            viewport.set(0, 0, renderContext.outputWidth, renderContext.outputHeight);
        }
    }

    /**
     * Uploads the bitmap as input index; the texture belongs to this filter. A null bitmap clears
     * the input.
     */
    public void setInputBitmap(int index, Bitmap bitmap) {
        releaseInput(index);
        uploadInput(index, bitmap, false);
    }

    /**
     * Uses a texture owned by someone else as input index.
     */
    public void setInputTexture(int index, int textureId) {
        releaseInput(index);
        inputTextures[index] = textureId;
    }

    /**
     * Uploads the subclass's own uniforms; the program is in use when this runs.
     */
    public void setUniforms() {
    }

    /**
     * Draws into the frame buffer bound now, over the viewport.
     */
    public void draw() {
        updateViewport();
        GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
        bindInputs(programHandle, inputTextures);
        setUniforms();
        TextureUtils.drawQuad(positionLocation, texCoordLocation);
        unbindInputs();
    }

    /**
     * Renders into this filter's own frame buffer and returns its texture, or -1 without a size.
     */
    public int render() {
        updateViewport();
        if (viewport.width() <= 0 || viewport.height() <= 0) {
            return -1;
        }
        bindFrameBuffer(viewport.width(), viewport.height());
        draw();
        return frameBuffer.unbind();
    }

    /**
     * Deletes the program, owned input textures and the frame buffer. Safe to call twice.
     */
    public void release() {
        releaseGl(programHandle);
        programHandle = 0;
    }
}
