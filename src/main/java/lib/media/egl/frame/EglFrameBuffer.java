package lib.media.egl.frame;

import android.opengl.GLES20;

import app.gl.filter2.FrameBuffer;
import app.render.gl.frame.FrameInfo;

/**
 * 导出时一帧的绘制目标：指定尺寸的离屏帧缓冲。bind 后绘制，unbind 恢复之前绑定的帧缓冲，结果在 getTextureId。
 */
public class EglFrameBuffer extends FrameInfo {

    public final FrameBuffer frameBuffer = new FrameBuffer();
    public int width;
    public int height;

    public EglFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getFrameBufferId() {
        return frameBuffer.frameBufferId;
    }

    /**
     * Creates the buffer on first use and binds it; the viewport covers all of it.
     */
    @Override
    public void bind() {
        frameBuffer.bind(width, height);
    }

    public void unbind() {
        frameBuffer.unbind();
    }

    public int getTextureId() {
        return frameBuffer.getTexture();
    }

    public void release() {
        frameBuffer.release();
    }
}
