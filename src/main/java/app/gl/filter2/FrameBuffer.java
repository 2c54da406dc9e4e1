package app.gl.filter2;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.util.TextureUtils;

/**
 * 离屏帧缓冲：一个 RGBA 颜色纹理（可选深度缓冲）。bind 时按尺寸（重新）创建并绑定，记住之前绑定的帧缓冲和视口，
 * unbind 时恢复。必须在 GL context 当前的线程上使用。
 */
public class FrameBuffer {

    private static final String TAG = "FrameBuffer";

    public int frameBufferId = 0;
    public int textureId = 0;
    public int depthBufferId = 0;
    public int width;
    public int height;
    public boolean withDepth;

    /** Frame buffer and viewport that were bound when bind was called, restored by unbind. */
    private final int[] previousFrameBuffer = new int[1];
    private final int[] previousViewport = new int[4];

    public FrameBuffer() {
    }

    /**
     * Creates (or re-creates on a size or depth change) the frame buffer objects and binds them.
     * withDepth attaches a 16 bit depth buffer. The viewport is set to the full buffer.
     */
    public boolean create(int width, int height, boolean withDepth) {
        if (width <= 0 || height <= 0) {
            Log.e(TAG, "create: bad size " + width + "x" + height);
            return false;
        }
        if (frameBufferId != 0 && (this.width != width || this.height != height || this.withDepth != withDepth)) {
            release();
        }
        this.width = width;
        this.height = height;
        this.withDepth = withDepth;

        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);

        if (frameBufferId == 0) {
            int[] ids = new int[1];
            textureId = TextureUtils.createEmptyTexture(width, height, GLES20.GL_LINEAR);

            GLES20.glGenFramebuffers(1, ids, 0);
            frameBufferId = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textureId, 0);
            if (withDepth) {
                GLES20.glGenRenderbuffers(1, ids, 0);
                depthBufferId = ids[0];
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBufferId);
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                        GLES20.GL_RENDERBUFFER, depthBufferId);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
            }
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Log.e(TAG, "frame buffer incomplete: 0x" + Integer.toHexString(status));
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
                release();
                return false;
            }
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        }
        GLES20.glViewport(0, 0, width, height);
        return true;
    }

    public boolean bind(int width, int height, boolean withDepth) {
        return create(width, height, withDepth);
    }

    public boolean bind(int width, int height) {
        return create(width, height, false);
    }

    /**
     * Binds again at the current size. Does nothing before the first sized bind.
     */
    public boolean bind() {
        if (width <= 0 || height <= 0) {
            return false;
        }
        return create(width, height, withDepth);
    }

    public boolean bindBuffer(int width, int height, boolean withDepth) {
        return create(width, height, withDepth);
    }

    public boolean bindFrameBuffer(int width, int height) {
        return create(width, height, false);
    }

    public boolean init(int width, int height) {
        return create(width, height, false);
    }

    public boolean resize(int width, int height) {
        return create(width, height, false);
    }

    public boolean setSize(int width, int height) {
        return create(width, height, false);
    }

    /**
     * Restores the frame buffer and viewport bound before bind, and returns the color texture.
     */
    public int unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
        if (previousViewport[2] > 0 && previousViewport[3] > 0) {
            GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        }
        return textureId;
    }

    public int unbindAndGetTexture() {
        return unbind();
    }

    public int unbindFrameBuffer() {
        return unbind();
    }

    public int getTexture() {
        return textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Deletes the GL objects; the buffer can be bound again afterwards. Safe to call twice.
     */
    public void release() {
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
            frameBufferId = 0;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (depthBufferId != 0) {
            GLES20.glDeleteRenderbuffers(1, new int[]{depthBufferId}, 0);
            depthBufferId = 0;
        }
    }

    public void destroy() {
        release();
    }
}
