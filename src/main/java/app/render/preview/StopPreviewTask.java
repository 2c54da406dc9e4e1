/*
 * Moves the EGL context off the window surface onto the offscreen surface. It does nothing once
 * eglCore has been nulled by shutdown.
 */
package app.render.preview;

import app.gl.filter2.EglCore;

public final class StopPreviewTask implements Runnable {
    public final PreviewController controller;
    
    
    public StopPreviewTask(PreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        EglCore eglCore = controller.eglCore;
        if (eglCore != null) {
            eglCore.makeCurrent(controller.offscreenSurface);
        }
    }
}
