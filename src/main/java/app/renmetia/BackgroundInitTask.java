/*
 * Builds a background bitmap from an image file and posts it to EditBackgroundRunnable on the main
 * thread. The source is loaded through ImageUtils with 512 as its size argument and recycled once
 * the background is made. Any failure is logged rather than thrown.
 */
package app.renmetia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class BackgroundInitTask implements Runnable {
    public final RenmeTiaEditActivity activity;
    public final String imagePath;

    public BackgroundInitTask(RenmeTiaEditActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            Bitmap original = ImageUtils.loadScaledBitmap(imagePath, 512f, true);
            Bitmap result = ImageUtils.createBackgroundBitmap(original);
            // Freed only after createBackgroundBitmap has finished with it.
            if (original != null) {
                original.recycle();
            }
            ThreadUtil.runDelayedOnMain(new EditBackgroundRunnable(activity, result), 0L);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("initBackground: ", e);
        }
    }
}
