/*
 * Tells every listener, on its own handler, that the preview is prepared. It then reports the
 * current progress time with the first flag false and the second true.
 */
package app.render.preview;

/**
 * 进度任务
 */
public final class ProgressTask implements Runnable {
    public final PreviewController controller;

    public ProgressTask(PreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        for (PreviewController.Listener listener : controller.listeners) {
            listener.handler().post(listener::onPrepared);
        }
        controller.notifyProgress(controller.progressTime, false, true);
    }
}
