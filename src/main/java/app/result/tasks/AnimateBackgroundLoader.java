/*
 * Blurs the GIF's currently shown frame, then posts the result with zero delay to the main thread
 * through AnimateBackgroundApplier, which alone touches the view or recycles the bitmap.
 */
package app.result.tasks;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class AnimateBackgroundLoader implements Runnable {
    public final AnimateResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = ImageUtils.blurBitmap(activity.gifDrawable.getCurrentFrame());
        ThreadUtil.runDelayedOnMain(new AnimateBackgroundApplier(activity, bitmap), 0L);
    }

    public AnimateBackgroundLoader(AnimateResultActivity animateResultActivity) {
        this.activity = animateResultActivity;
    }
}
