/*
 * Posts a PreviewRenderRunnable to the GL render view's handler so the render runs on that
 * handler's thread. If the view has no handler yet, nothing is posted and the chain stops here.
 */
package app.edit.util;

import android.os.Handler;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.cartoon.preview.GlRenderView;

public class PreviewRefreshRunnable implements Runnable {
    public final EditServerActivity activity;

    public PreviewRefreshRunnable(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }

    @Override
    public void run() {
        GlRenderView glView = this.activity.renderHelper.renderView;
        PreviewRenderRunnable renderRunnable = new PreviewRenderRunnable(this);
        Handler handler = glView.handler;
        if (handler != null) {
            handler.post(renderRunnable);
        }
    }
}
