/*
 * Requests the current rendered result from the feature render view and hands it to a
 * SaveThumbnailCallback, which saves the project, the thumbnail and the result image.
 */
package app.editlocal.callback;

import android.os.Handler;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.feature.edit.render.RenderResultRunnable;

public final class ShowRenderRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final boolean refreshOnly;

    public ShowRenderRunnable(EditLocalActivity activity, boolean refreshOnly) {
        this.activity = activity;
        this.refreshOnly = refreshOnly;
    }

    @Override
    public final void run() {
        FeatureRenderView renderView = activity.binding.featureRenderView;
        // refreshOnly becomes the callback's overwrite flag, which it passes to saveProject.
        SaveThumbnailCallback callback = new SaveThumbnailCallback(activity, refreshOnly);
        Handler handler = renderView.renderHandler;
        // Without a render handler nothing can be rendered, so the callback gets null and saves
        // nothing.
        if (handler == null) {
            callback.onCallback(null);
        } else {
            // The render request runs on the handler's thread, so the callback is invoked later
            // and not within this run.
            handler.post(new RenderResultRunnable(renderView, callback));
        }
    }
}
