/*
 * Holds a video's size, frame count, duration and derived frame interval, and a render context
 * whose input and output sizes both match the video.
 */
package app.render.layers;

import app.gl.filter2.FrameBuffer;
import app.gpu.filters.RenderContext;

public class FrameTimeline {
    public long frameInterval;
    public long duration;
    public int frameCount;
    public int width, height;
    public FaceMorphFilter source;
    public FrameBuffer frameBuffer;
    public final RenderContext context = new RenderContext();

    public FrameTimeline(int videoWidth, int videoHeight, int frameCount, long duration) {
        this.width = videoWidth;
        this.height = videoHeight;
        this.duration = duration;
        this.frameCount = frameCount;
        // The duration is spread over frameCount - 1 gaps, e.g. 31 frames over 3000 ms gives 100
        // ms; with frameCount 1 the float division gives infinity, which casts to Long.MAX_VALUE.
        this.frameInterval = (long) (duration * 1.0f / (frameCount - 1)); // 在 <不包含最后一帧> 的基础上计算每帧的时长

        context.inputWidth = videoWidth;
        context.inputHeight = videoHeight;
        context.outputWidth = videoWidth;
        context.outputHeight = videoHeight;
    }
}
