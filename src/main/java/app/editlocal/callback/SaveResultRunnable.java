/*
 * Writes the final result image to a new PNG in the app's external "result" files directory. It
 * then returns to the UI thread to close the loading dialog and show an ad, which ends with the
 * saved path reaching the activity.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import lightcone.com.pack.bean.CartoonGroup;

public final class SaveResultRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;
    public final LoadingDialog2 dialog;

    public SaveResultRunnable(EditLocalActivity activity, Bitmap bitmap, LoadingDialog2 dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The file name is the current System.nanoTime value, so each save gets its own file
        // instead of overwriting an earlier one.
        String path = activity.getExternalFilesDir("result") + "/" + System.nanoTime() + ".png";
        CartoonGroup.CartoonItem item = activity.cartoonItem;
        // New-type cartoon items are scaled to the size getFitSize derives from the result
        // dimensions and the renderer's canvas size. Other items are saved as rendered.
        if (item != null && item.isNewType) {
            CanvasRect rect = ImageUtils.getFitSize(ImageUtils.resultWidth, ImageUtils.resultHeight,
                    activity.binding.featureRenderView.getFeatureRender().canvasSize);
            Bitmap scaled = ImageUtils.scaleBitmap(bitmap, (int) rect.width, (int) rect.height, false);
            ImageUtils.saveBitmap(scaled, path);
            ImageUtils.recycleBitmap(scaled);
        } else {
            ImageUtils.saveBitmap(bitmap, path);
            bitmap.recycle();
        }
        // Dismissing the dialog and showing the ad touch views, so they are posted to the UI
        // thread.
        activity.runOnUiThread(new DismissAndShowAdRunnable(activity, dialog, path));
    }
}
