/*
 * Continues a template export once a result arrives. It stores the result as the activity's result
 * path, then posts a frame exporter, built with the size and path from construction, to the render
 * view's handler.
 */
package app.privivia;

import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.ads.Callback;

public class TemplateCallback implements Callback {
    public final TestPriviViaActivity activity;
    public final int height;
    public final String path;
    /**
     * Together with height and path, passed unchanged to each frame exporter this callback
     * creates.
     */
    public final int width;

    public TemplateCallback(TestPriviViaActivity testPriviViaActivity, int width, int height, String path) {
        this.activity = testPriviViaActivity;
        this.width = width;
        this.height = height;
        this.path = path;
    }

    @Override // app.ads.Callback
    public void onCallback(Object result) {
        // result must be a String or null; anything else throws ClassCastException.
        activity.resultPath = (String) result;
        RenderSurfaceView renderView = activity.binding.renderView;
        FrameExporter frameExporter = new FrameExporter(this, this.width, this.height, this.path);
        Handler handler = renderView.handler;
        // With no handler no frame export is queued, though the result path is already stored.
        if (handler != null) {
            handler.post(frameExporter);
        }
    }
}
