/*
 * Prepares the controller's audio on whatever thread runs it. Any exception is logged under the
 * PreviewController tag instead of being propagated.
 */
package app.render.preview;

import android.util.Log;

public final class InitTask implements Runnable {
    public final PreviewController controller;
    
    public InitTask(PreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        try {
            controller.ensureAudioReady();
        } catch (Exception e) {
            Log.e("PreviewController", "init: ", e);
        }
    }
}
