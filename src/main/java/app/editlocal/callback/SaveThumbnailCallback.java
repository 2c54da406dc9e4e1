/*
 * Receives a rendered bitmap and saves the project, the thumbnail and the result image. The
 * project is saved with the overwrite flag first, then the thumbnail. The result image then goes
 * to the resultPath of the first project that is set: primary, secondary, then fallback. The
 * bitmap is recycled at the end.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.LocalEditProject;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import lightcone.com.pack.bean.CartoonGroup;

public final class SaveThumbnailCallback implements Callback {
    public final EditLocalActivity activity;
    public final boolean overwrite;

    public SaveThumbnailCallback(EditLocalActivity activity, boolean overwrite) {
        this.activity = activity;
        this.overwrite = overwrite;
    }

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap skips everything, including the project save. ShowRenderRunnable passes
        // null when the render view has no handler.
        if (bitmap != null) {
            // Both activity calls get the bitmap before it is written to resultPath and recycled
            // below, so they must finish with it synchronously.
            activity.saveProject(overwrite);
            activity.saveThumbnail(bitmap);
            LocalEditProject primaryProject = activity.primaryProject;
            // Only the primary project scales new-type results. Example: if the fit size is
            // smaller than the bitmap, a scaled copy is saved and the copy recycled, while the
            // secondary and fallback projects always get the bitmap unscaled.
            if (primaryProject != null) {
                CartoonGroup.CartoonItem item = activity.cartoonItem;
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
            // The original bitmap is recycled on every non-null path, after all writes.
            ImageUtils.recycleBitmap(bitmap);
        }
    }
}
