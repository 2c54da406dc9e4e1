/*
 * Renders one preview frame for a given time. With the window surface current and the renderer
 * ready, it copies the preview size onto the frame and seeks the timeline with the flag false. It
 * then resizes the target to the frame and draws through the pipeline. Any throwable is logged,
 * and the offscreen surface is made current again.
 */
package app.render.preview;

import android.util.Log;

import app.render.gl.buffer.Frame;
import app.render.player.PlaybackHolders.PreviewHolder;

public final class RenderToPreviewTask implements Runnable {
    public final PreviewController controller;
    public final long time;
    public final boolean seek;
    
    
    public RenderToPreviewTask(PreviewController controller, long time, boolean seek) {
        this.controller = controller;
        this.time = time;
        this.seek = seek;
    }
    
    @Override
    public void run() {
        if (controller.surface != null && controller.windowSurface != null && controller.previewFrame != null) {
            try {
                controller.eglCore.makeCurrent(controller.windowSurface);
                controller.ensureRendererReady();
                Frame frame = controller.previewFrame;
                int width = controller.previewWidth;
                int height = controller.previewHeight;
                // A zero width or height stops before any drawing; the catch below logs it and
                // restores the offscreen surface.
                if (width == 0 || height == 0) {
                    throw new RuntimeException("???");
                }
                frame.width = width;
                frame.height = height;
                PreviewHolder holder = (PreviewHolder) controller.videoRenderer;
                holder.timeline.seekTo(time, false);
                holder.target.resize(frame.getWidth(), frame.getHeight());
                holder.pipeline.render(frame, holder.target);
            } catch (Throwable e) {
                Log.e("PreviewController", "requestRenderToPreview: ", e);
                try {
                    controller.eglCore.makeCurrent(controller.offscreenSurface);
                } catch (Throwable e2) {
                    Log.e("PreviewController", "requestRenderToPreview: ", e2);
                }
            }
        }
    }
}
