/*
 * Decodes the image at the given path, keeps a copy of it and hands that copy to the result
 * activity on the main thread. Any failure is logged, and the activity then gets no bitmap.
 */
package app.renmetia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class BackgroundLoadTask implements Runnable {
    public final RenmeTiaResultActivity activity;
    public final String path;

    public BackgroundLoadTask(RenmeTiaResultActivity renmeTiaResultActivity, String path) {
        this.activity = renmeTiaResultActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            Bitmap decodeBitmap = ImageUtils.decodeBitmap(path, 512.0f, true);
            // The copy is what gets passed on, which is why the decoded original can be recycled
            // right after this line.
            Bitmap copyBitmap = ImageUtils.copyBitmap(decodeBitmap);
            if (decodeBitmap != null) {
                decodeBitmap.recycle();
            }
            ThreadUtil.runDelayedOnMain(new ResultBitmapRunnable(activity, copyBitmap), 0L);
        } catch (Throwable th) {
            BitmapToRawWriter.logError("initBackground: ", th);
        }
    }
}
