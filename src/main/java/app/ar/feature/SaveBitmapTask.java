/*
 * Loads the save screen's image scaled to fit the preview view's current size, on whichever thread
 * runs this task. If loading fails, the activity finishes. Otherwise a blurred copy is posted to
 * the main thread as the background, and the unblurred bitmap goes to the touch matrix setup on
 * the UI thread.
 */
package app.ar.feature;

import android.graphics.Bitmap;

import app.edit.util.ImageUtils;
import app.util.ScaleType;
import app.util.ThreadUtil;

public final class SaveBitmapTask implements Runnable {
    public SaveBitmapTask(SaveImageTask task) {
        this.task = task;
    }

    public final SaveImageTask task;

    @Override
    public final void run() {
        // 按预览控件的宽高加载本地图片
        Bitmap preferredSizeBitmap =
                ImageUtils.loadScaledBitmap(
                        task.activity.imagePath,
                        task.activity.binding.closeImage.getWidth(),
                        task.activity.binding.closeImage.getHeight(),
                        false,
                        ScaleType.FIT_CENTER);
        if (preferredSizeBitmap == null) {//图片加载失败时，关闭页面
            task.activity.finish();
        } else {
            // 图片模糊处理背景Bitmap
            Bitmap blurBitmap = ImageUtils.blurBitmap(preferredSizeBitmap);
            // 在主线程刷新背景
            ThreadUtil.runDelayedOnMain(new SaveBackgroundTask(task.activity, blurBitmap), 0);
            // 展示图片
            task.activity.runOnUiThread(new SetupTouchMatrixTask(task, preferredSizeBitmap));
        }
    }
}
