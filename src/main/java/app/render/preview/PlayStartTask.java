/*
 * Seeks the preview timeline to a start time, but only when the surface, window surface and
 * preview frame all exist. It makes the window surface current first, so renderer setup and the
 * seek run against that context. On failure it switches back to the offscreen surface so the
 * thread still holds a current context.
 */
package app.render.preview;

import android.util.Log;

import app.render.player.PlaybackHolders.PreviewHolder;

public final class PlayStartTask implements Runnable {
    public final PreviewController controller;
    public final long startTime;
    
    public PlayStartTask(PreviewController controller, long startTime) {
        this.controller = controller;
        this.startTime = startTime;
    }
    
    @Override
    public void run() {
        if (controller.surface != null && controller.windowSurface != null && controller.previewFrame != null) {
            try {
                controller.eglCore.makeCurrent(controller.windowSurface);
                controller.ensureRendererReady();
                ((PreviewHolder) controller.videoRenderer).timeline.seekTo(startTime, true);
            } catch (Exception e) {
                Log.e("PreviewController", "play: ", e);
                try {
                    controller.eglCore.makeCurrent(controller.offscreenSurface);
                } catch (Throwable e2) {
                    Log.e("PreviewController", "play: ", e2);
                }
            }
        }
    }
}
