/*
 * Background step that writes a bitmap as a PNG file into the app's external "result" directory,
 * recycles the bitmap, and then hands the file path and the loading dialog to
 * HairEditApplyRunnable on the UI thread.
 */
package app.haircut.edit;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;

public final class HairEditSaveRunnable implements Runnable {
    public final HairEditActivity activity;
    public final Bitmap bitmap;
    public final LoadingDialog2 resultHolder;

    public HairEditSaveRunnable(final HairEditActivity activity, final Bitmap bitmap, final LoadingDialog2 resultHolder) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // The file name is the current System.nanoTime value, giving a path such as
        // result/123456789.png.
        final String string = activity.getExternalFilesDir("result") + "/" + System.nanoTime() + ".png";
        ImageUtils.saveBitmap(bitmap, string);
        // The bitmap is recycled once it is saved, so the caller must not draw or read it after
        // passing it in.
        bitmap.recycle();
        activity.runOnUiThread(new HairEditApplyRunnable(activity, resultHolder, string));
    }
}
