/*
 * Posted to each listener's handler when a play pass ends. It logs the remaining activeCount, then
 * tells that listener playback has paused.
 */
package app.render.preview;

import android.util.Log;

import common.helper.BitmapToRawWriter;

public class LogProgressTask implements Runnable {
    public final PreviewController controller;
    public final PreviewController.Listener listener;

    public LogProgressTask(PreviewController controller, PreviewController.Listener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d("PreviewController", BitmapToRawWriter.newStringBuilder("run: ").append(controller.activeCount).toString());
        listener.onPaused();
    }
}
