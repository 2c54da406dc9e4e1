/*
 * Saves the project without overwrite, then the thumbnail. It then writes the result image to the
 * resultPath of the first project that is set: primary, secondary, then fallback. The bitmap is
 * recycled at the end, and it runs on the shared executor as queued by ResultCallback.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.LocalEditProject;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import lightcone.com.pack.bean.CartoonGroup;

public final class SaveThumbnailRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;

    public SaveThumbnailRunnable(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The overwrite flag is fixed to false here. With the same input SaveThumbnailCallback
        // passes its own flag.
        activity.saveProject(false);
        activity.saveThumbnail(bitmap);
        // Unlike SaveThumbnailCallback there is no null check, so the bitmap must be non-null when
        // this runs.
        LocalEditProject primaryProject = activity.primaryProject;
        if (primaryProject != null) {
            CartoonGroup.CartoonItem item = activity.cartoonItem;
            // Only for the primary project are new-type results scaled to the fit size computed
            // from the result dimensions and the canvas size. The scaled copy is recycled right
            // after writing.
            if (item != null && item.isNewType) {
                CanvasRect rect = ImageUtils.getFitSize(ImageUtils.resultWidth, ImageUtils.resultHeight,
                        activity.binding.featureRenderView.getFeatureRender().canvasSize);
                Bitmap scaled = ImageUtils.scaleBitmap(bitmap, (int) rect.width, (int) rect.height, false);
                ImageUtils.saveBitmap(scaled, activity.primaryProject.resultPath);
                ImageUtils.recycleBitmap(scaled);
            } else {
                ImageUtils.saveBitmap(bitmap, primaryProject.resultPath);
            }
        } else {
            LocalEditProject secondaryProject = activity.secondaryProject;
            if (secondaryProject != null) {
                ImageUtils.saveBitmap(bitmap, secondaryProject.resultPath);
            } else {
                LocalEditProject fallbackProject = activity.fallbackProject;
                if (fallbackProject != null) {
                    ImageUtils.saveBitmap(bitmap, fallbackProject.resultPath);
                }
            }
        }
        // Recycled on every path, so the bitmap is unusable for any other task holding it once
        // this finishes.
        ImageUtils.recycleBitmap(bitmap);
    }
}
