package app.render.gl.frame;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.util.TextureUtils;

/**
 * 离屏目标：一个帧缓冲加一张 RGBA 颜色纹理，纹理通过 getTexture 交给下一步采样。由 GlTargetFactory 创建和回收。
 */
public class RenderTarget extends FrameInfo {

    private static final String TAG = "RenderTarget";

    public final int type;
    public int frameBufferId;
    public final RenderOutput texture;
    /** Frame buffer and viewport bound before bind, restored by unbind. */
    private final int[] previousFrameBuffer = new int[1];
    private final int[] previousViewport = new int[4];
    public String debugName;

    public RenderTarget(int type, int width, int height) {
        super(width, height);
        this.type = type;
        this.texture = new RenderOutput(0, width, height);
    }

    /**
     * Creates the texture and the frame buffer. Returns false when the frame buffer is not
     * complete. Restores the frame buffer bound before.
     */
    public boolean init() {
        if (width <= 0 || height <= 0) {
            return false;
        }
        int[] ids = new int[1];
        texture.textureId = TextureUtils.createEmptyTexture(width, height, GLES20.GL_LINEAR);

        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture.textureId, 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, "frame buffer incomplete: 0x" + Integer.toHexString(status));
            return false;
        }
        return true;
    }

    public boolean isValid() {
        return frameBufferId != 0 && texture.textureId != 0;
    }

    @Override
    public int getFrameBufferId() {
        return frameBufferId;
    }

    public RenderOutput getTexture() {
        return texture;
    }

    /**
     * Target of the size, ready to bind; null when GL cannot make it.
     */
    public static RenderTarget create(int width, int height) {
        RenderTarget target = new RenderTarget(0, width, height);
        if (!target.init()) {
            target.destroy();
            return null;
        }
        return target;
    }

    /**
     * Binds this target (full viewport), remembering what was bound for unbind.
     */
    @Override
    public void bind() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);
        super.bind();
    }

    /**
     * Restores the frame buffer and viewport bound before bind.
     */
    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
        if (previousViewport[2] > 0 && previousViewport[3] > 0) {
            GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        }
    }

    /** GPU memory of the color texture, RGBA8. */
    public long getByteSize() {
        return (long) width * height * 4;
    }

    public void destroy() {
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
            frameBufferId = 0;
        }
        if (texture.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture.textureId}, 0);
            texture.textureId = 0;
        }
    }
}
