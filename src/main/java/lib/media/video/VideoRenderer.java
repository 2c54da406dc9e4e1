package lib.media.video;

import app.gl.filter2.EglCore;
import app.render.gl.frame.FrameInfo;
import lib.media.export.VideoProcessor;

/**
 * 导出或离屏渲染时逐帧画画面的一方。三个方法都在同一个有 GL 上下文的线程上调用：
 * 先 init，再按时间顺序多次 render，最后 release。
 */
public interface VideoRenderer {

    /**
     * @param eglCore        the context the frames are drawn in; may be null when the caller
     *                       already made a context current
     * @param videoProcessor the export config; may be null outside an export
     */
    void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height);

    /**
     * Draws the frame at timeUs into frameInfo.
     */
    void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs);

    void release();
}
