/*
 * Releases the GL side of the preview. The pipeline is released and its field and the timeline are
 * nulled, then the render context factory is released and nulled, so a repeat run skips both. The
 * countdown sits in finally, so ShutdownTask's wait ends even if a release throws. A null latch
 * means nothing is waiting.
 */
package app.render.preview;

import app.render.core.RenderPipeline;
import app.render.gl.context.GlTargetFactory;
import app.render.gl.context.RenderContext;
import app.render.player.PlaybackHolders.PreviewHolder;

import java.util.concurrent.CountDownLatch;

public final class ReleaseTask implements Runnable {
    public final PreviewController controller;
    public final CountDownLatch[] latches;
    
    
    public ReleaseTask(PreviewController controller, CountDownLatch[] latches) {
        this.controller = controller;
        this.latches = latches;
    }
    
    @Override
    public void run() {
        try {
            PreviewHolder holder = (PreviewHolder) controller.videoRenderer;
            RenderPipeline pipeline = holder.pipeline;
            if (pipeline != null) {
                pipeline.release();
                holder.pipeline = null;
                holder.timeline = null;
            }
            RenderContext renderContext = controller.renderContext;
            if (renderContext != null) {
                ((GlTargetFactory) renderContext).release();
                controller.renderContext = null;
            }
        } finally {
            if (latches[0] != null) {
                latches[0].countDown();
            }
        }
    }
}
