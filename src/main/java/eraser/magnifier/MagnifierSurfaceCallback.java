package eraser.magnifier;

import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;

import app.home.view.RenderTextureView;

/**
 * Links the magnifier's SurfaceView to its renderer. The first surface creation hands the Surface
 * to the view. Any later creation, when a surface is already set, queues a redraw on the feature
 * view's render handler. Size changes and destruction are ignored.
 */
public class MagnifierSurfaceCallback implements SurfaceHolder.Callback {

    public final MagnifierView view;

    public MagnifierSurfaceCallback(MagnifierView view) {
        super();
        this.view = view;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // view.surface is only set here when it is still null, so a recreated surface does not
        // replace it.
        if (view.surface == null) {
            view.setSurface(holder.getSurface());
        } else {
            RenderTextureView featureView = view.featureView;
            if (featureView != null) {
                MagnifierUpdateRunnable runnable = new MagnifierUpdateRunnable(this);
                // The redraw is posted to the render handler, so updateSource runs on that thread.
                // It is skipped when the feature view or its handler is missing.
                Handler handler = featureView.renderHandler;
                if (handler != null) {
                    handler.post(runnable);
                }
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }
}
