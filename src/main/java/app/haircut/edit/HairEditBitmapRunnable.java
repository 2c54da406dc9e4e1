/*
 * Runs on the background executor: it copies the received bitmap and posts the copy to the main
 * thread with zero delay, where HairEditBackgroundRunnable either installs it as the background or
 * recycles it.
 */
package app.haircut.edit;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.Objects;

public final class HairEditBitmapRunnable implements Runnable {
    public final HairEditActivity activity;
    public final Bitmap bitmap;

    public HairEditBitmapRunnable(final HairEditActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // Only the result of copyBitmap is passed on, so that bitmap is the one the background
        // runnable shows or recycles.
        final Bitmap copyBitmap = ImageUtils.copyBitmap(bitmap);
        ThreadUtil.runDelayedOnMain(new HairEditBackgroundRunnable(activity, copyBitmap), 0L);
    }
}
