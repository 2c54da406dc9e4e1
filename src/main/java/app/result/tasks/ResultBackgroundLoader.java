/*
 * Decodes the result image with a 512 argument, blurs it and recycles the decoded bitmap. It then
 * posts the blurred copy to ResultBackgroundApplier on the main thread.
 */
package app.result.tasks;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

public final class ResultBackgroundLoader implements Runnable {
    public final ResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Bitmap bitmap = ImageUtils.decodeScaledBitmap(activity.imagePath, 512.0F, true);
            Bitmap background = ImageUtils.blurBitmap(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
            ThreadUtil.runDelayedOnMain(new ResultBackgroundApplier(activity, background), 0L);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("initBackground: ", e);
        }
    }

    public ResultBackgroundLoader(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
