/*
 * Sets the controller's progress time to a fixed position and reports it through notifyProgress,
 * without rendering or seeking.
 */
package app.render.preview;

public final class SeekOnceTask implements Runnable {
    public final PreviewController controller;
    public final long position;
    
    
    public SeekOnceTask(PreviewController controller, long position) {
        this.controller = controller;
        this.position = position;
    }
    
    @Override
    public void run() {
        controller.progressTime = position;
        controller.notifyProgress(controller.progressTime, false, true);
    }
}
