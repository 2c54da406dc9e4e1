package lib.media.egl.frame;

import lib.render.gl.fbo.GlFrameBuffer;

/**
 * 导出时一帧的绘制目标：指定尺寸的离屏帧缓冲。bind 后绘制，unbind 恢复之前绑定的帧缓冲，结果在 getTextureId。
 */
public class EglFrameBuffer extends GlFrameBuffer {

    public EglFrameBuffer(int width, int height) {
        super(width, height);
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

    public void release() {
        frameBuffer.release();
    }
}
