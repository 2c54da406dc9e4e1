/*
 * One run of preview playback, controlled by the future in futures[0]. Each run converts
 * wall-clock time since playStartMillis into microseconds, clamps it to threshold and adds offset
 * to get the progress time. It then refreshes the preview and notifies listeners. A run with
 * pausedFlags[0] set also seeks on the GL thread, starts audio unless loop is set, announces play
 * to listeners and resets playStartMillis. Once progress passes threshold, it cancels its own
 * future, reports the end, decrements activeCount and may schedule a delayed replay.
 */
package app.render.preview;

import android.util.Log;

import app.render.gl.EglWindowHolder;

import java.util.concurrent.ScheduledFuture;

    /**
     * 播放任务
     */
    public final class PlayTask implements Runnable {
        public final PreviewController controller;
        /**
         * One-element arrays let the caller and every run share the same future and first-run
         * flag.
         */
        public final ScheduledFuture[] futures;
        public final boolean[] pausedFlags;
        public final long threshold;
        public final long offset;
        public final boolean loop;
        public final long startTime;

        public PlayTask(PreviewController controller,
                 ScheduledFuture[] futures,
                 boolean[] pausedFlags,
                 long threshold, long offset,
                 boolean loop, long startTime) {
            this.controller = controller;
            this.futures = futures;
            this.pausedFlags = pausedFlags;
            this.threshold = threshold;
            this.offset = offset;
            this.loop = loop;
            this.startTime = startTime;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                Log.e("PreviewController", "play: ", e);
            }
            // A cancelled future stops the run before the progress time changes.
            if (futures[0].isCancelled()) {
                Log.e("PreviewController", "play: canceled");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed;
            // On the first run elapsed is forced to 0, because playStartMillis is reset only at
            // the end of that run.
            if (pausedFlags[0]) {
                elapsed = 0L;
            } else {
                // Milliseconds times 1000 gives microseconds; for example, 1500 ms elapsed becomes
                // 1500000.
                elapsed = (currentTimeMillis - controller.playStartMillis) * 1000L;
            }
            // Example: with threshold 5000000, elapsed 5200000 reaches the end and progress is
            // clamped to offset + 5000000.
            boolean reachedEnd = elapsed > threshold;
            controller.progressTime = (reachedEnd ? threshold : elapsed) + offset;
            if (pausedFlags[0]) {
                EglWindowHolder glThread = controller.glThread;
                PlayStartTask playStartTask = new PlayStartTask(controller, offset);
                glThread.ensureStarted();
                glThread.handler.post(playStartTask);
            }
            controller.refreshPreview();
            controller.notifyProgress(controller.progressTime, true, true);
            if (pausedFlags[0]) {
                controller.refreshPreview();
            }
            // Captured in a local so the posted lambdas report this run's value.
            long progress = controller.progressTime;
            if (pausedFlags[0]) {
                if (!loop) {
                    controller.audioExecutor.execute(new AudioPlayTask(controller, offset, futures));
                }
                for (PreviewController.Listener listener : controller.listeners) {
                    listener.handler().post(() -> listener.onPlay());
                }
                // From here on, later runs measure elapsed time from the end of the first run.
                controller.playStartMillis = System.currentTimeMillis();
            }
            if (!futures[0].isCancelled()) {
                for (PreviewController.Listener listener : controller.listeners) {
                    listener.handler().post(() -> listener.onProgressChanged(progress));
                }
            } else {
                Log.e("PreviewController", "play: not notify progressChanged if paused");
            }
            // Cancelling inside this check makes the end handling run at most once per future.
            if (reachedEnd && !futures[0].isCancelled()) {
                futures[0].cancel(false);
                controller.handlePlayEnd(controller.progressTime);
                synchronized (controller.playLock) {
                    controller.activeCount--;
                    for (PreviewController.Listener listener : controller.listeners) {
                        listener.handler().post(new LogProgressTask(controller, listener));
                    }
                    // replay after the configured delay while loops remain
                    if (startTime > offset && controller.activeCount >= 1) {
                        // Requires startTime greater than offset as well; when they are equal, no
                        // replay is scheduled.
                        controller.mainHandler.postDelayed(new DelayedSeekTask(controller, loop), controller.loopDelay);
                    }
                }
            }
            // After this, every later run is a plain progress update.
            pausedFlags[0] = false;
        }
    }
