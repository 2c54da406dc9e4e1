/*
 * Saves the eraser state of each user-picture layer. For each such layer it reads the shared mask
 * texture and the layer's texture into bitmaps and queues both for saving on the shared executor.
 * When the loop finishes, it asks the render view to redraw.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;
import android.util.Log;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import eraser.helper.EraserHelper;

import app.gl.util.TextureUtils;

public final class RefreshEraserMarkRunnable implements Runnable {
    public final EditLocalActivity activity;

    public RefreshEraserMarkRunnable(EditLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (Layer layer : activity.project.layers) {
            // Layers that are not user pictures have no eraser state to save.
            if (!layer.isUserPicture) {
                continue;
            }
            try {
                // The mask is read at the layer's own width and height, so it is assumed to match
                // that layer's size.
                Bitmap mark = ImageUtils.convertBitmap(TextureUtils.readTexture(EraserHelper.instance.maskTexture, layer.width, layer.height, true));
                ThreadUtil.executor.execute(new SaveMarkRunnable(activity, mark));
                Bitmap eraser = ImageUtils.convertBitmap(TextureUtils.readTexture(layer.textureId, layer.width, layer.height, true));
                ThreadUtil.executor.execute(new SaveEraserRunnable(activity, eraser));
            } catch (OutOfMemoryError e) {
                Log.e(EditLocalActivity.TAG, "refreshEraserMark: ", e);
                return;
            }
        }
        activity.binding.featureRenderView.requestRedraw();
    }
}
