/*
 * Releases the editing resources of the local edit screen. It frees the eraser helper, then the
 * feature renderer's resources, and then sends message 4 to the render handler, if there is one.
 */
package app.editlocal.callback;

import android.os.Handler;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import eraser.helper.EraserHelper;

public final class ReleaseFeatureRunnable implements Runnable {
    public final EditLocalActivity activity;

    public ReleaseFeatureRunnable(EditLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            EraserHelper.instance.release();
            activity.binding.featureRenderView.getFeatureRender().releaseResources();
            Handler handler = activity.binding.featureRenderView.renderHandler;
            if (handler != null) {
                // The message is sent only after both releases, so the render thread sees it after
                // those resources are gone.
                handler.sendMessage(handler.obtainMessage(4));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
