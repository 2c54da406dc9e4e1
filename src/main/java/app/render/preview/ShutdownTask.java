/*
 * Tears down the preview in order: first GL resources through the GL thread, then the GL thread
 * itself, then audio through the audio executor, which is then shut down. When both a handler and
 * a callback are given, a latch of two waits for the GL and audio release tasks before the
 * callback is posted. Otherwise nothing waits. The calling thread blocks during that wait.
 */
package app.render.preview;

import android.os.Handler;

import app.render.gl.EglWindowHolder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class ShutdownTask implements Runnable {
    public final PreviewController controller;
    public final Handler handler;
    public final Runnable callback;
    
    
    public ShutdownTask(PreviewController controller, Handler handler, Runnable callback) {
        this.controller = controller;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        CountDownLatch[] latches = {null};
        // wait for both the GL and the audio release before calling back
        if (handler != null && callback != null) {
            latches[0] = new CountDownLatch(2);
        }
        controller.glThread.removeMessages(1001);
        EglWindowHolder glThread = controller.glThread;
        ReleaseTask releaseTask = new ReleaseTask(controller, latches);
        glThread.ensureStarted();
        // If the post fails, the release task never runs, so its count is taken here to keep the
        // await from hanging.
        if (!glThread.handler.post(releaseTask) && latches[0] != null) {
            latches[0].countDown();
        }
        controller.glThread.release();
        controller.glThread = null;
        controller.eglCore = null;
        ExecutorService audioExecutor = controller.audioExecutor;
        if (audioExecutor != null) {
            audioExecutor.execute(new AudioReleaseTask(controller, latches));
            controller.audioExecutor.shutdown();
            controller.audioExecutor = null;
        } else if (latches[0] != null) {
            latches[0].countDown();
        }
        try {
            if (latches[0] != null) {
                latches[0].await();
            }
            if (handler != null && callback != null) {
                handler.post(callback);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
