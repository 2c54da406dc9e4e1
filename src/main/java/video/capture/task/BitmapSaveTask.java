/*
 * Makes a small still from a captured frame on a worker thread. It fits the bitmap into a
 * 500-pixel box while keeping the aspect ratio, flips it vertically, writes it to path, then
 * recycles the intermediate bitmaps. Exceptions are printed and not rethrown, so a failed save
 * does not stop the executor thread.
 */
package video.capture.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.edit.util.ImageUtils;
import app.util.FlipDirection;

import app.util.FileUtils;

/**
 * Scales a bitmap to at most 500 pixels on its longer side, flips it vertically
 * and saves it to the given path.
 */
public final class BitmapSaveTask implements Runnable {

    public final Bitmap bitmap;
    public final String path;

    public BitmapSaveTask(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        CustomVideoCapture.Defaults defaults = CustomVideoCapture.defaults;
        try {
            // A recycled source cannot be read, so the task returns without doing anything.
            if (bitmap.isRecycled()) return;

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int targetWidth, targetHeight;

            // Landscape or square input pins the width at 500, so 1280x720 gives 500x281
            // (720*500/1280 = 281.25, truncated). Portrait 720x1280 gives 281x500.
            if (h <= w) {
                targetWidth = 500;
                targetHeight = (int) ((float) (h * 500) / w);
            } else {
                targetHeight = 500;
                targetWidth = (int) ((float) (w * 500) / h);
            }

            Bitmap scaled = ImageUtils.scaleBitmap(bitmap, targetWidth, targetHeight, true);
            Bitmap result = ImageUtils.flipBitmap(scaled, FlipDirection.VERTICAL, 0);

            scaled.recycle();

            FileUtils.saveBitmap(result, path);
            result.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
