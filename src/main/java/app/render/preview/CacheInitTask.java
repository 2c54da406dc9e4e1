/*
 * Installs a new GL target factory as the controller's render context and sets its cache limit to
 * 104857600. It then builds the renderer, logging any exception instead of rethrowing it.
 */
package app.render.preview;

import android.util.Log;

import app.render.gl.context.GlTargetFactory;

public final class CacheInitTask implements Runnable {
    public final PreviewController controller;
    
    
    public CacheInitTask(PreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        GlTargetFactory factory = new GlTargetFactory();
        controller.renderContext = factory;
        factory.setCacheLimit(104857600);
        try {
            controller.ensureRendererReady();
        } catch (Exception e) {
            Log.e("PreviewController", "init: ", e);
        }
    }
}
