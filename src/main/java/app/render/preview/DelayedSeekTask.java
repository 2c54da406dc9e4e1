/*
 * Restarts looped playback after the loop delay. Under playLock, it replays the stored loop range
 * only while activeCount is at least 1, passing the remaining count, the delay and the loop flag
 * back to play.
 */
package app.render.preview;

public final class DelayedSeekTask implements Runnable {
    public final PreviewController controller;
    public final boolean loop;
    
    
    public DelayedSeekTask(PreviewController controller, boolean loop) {
        this.controller = controller;
        this.loop = loop;
    }
    
    @Override
    public void run() {
        synchronized (controller.playLock) {
            if (controller.activeCount >= 1) {
                controller.play(controller.loopStart, controller.loopEnd, controller.activeCount, controller.loopDelay, loop);
            }
        }
    }
}
