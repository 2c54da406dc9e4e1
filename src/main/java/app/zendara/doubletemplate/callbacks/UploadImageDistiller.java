/*
 * Background task that decodes each face model's server-used image, scales it for the cartoon
 * group, writes it to a raw file, stores both file paths as the server task's result paths and
 * then posts DistillDoneRunnable to the main thread.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

public final class UploadImageDistiller implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadImageDistiller(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap firstBitmap = BitmapFactory.decodeFile(activity.faceModelFirst.serverUsedPath);
        Bitmap firstScaled = BitmapScaler.scale(activity.cartoonGroup, firstBitmap);
        // The source is recycled right after scaling, so BitmapScaler.scale has to return a
        // separate bitmap for the save below to work.
        firstBitmap.recycle();
        activity.serverTask.resultPath = BitmapToRawWriter.saveRaw("", new StringBuilder(), "server_image_distill.raw", firstScaled);
        Bitmap secondBitmap = BitmapFactory.decodeFile(activity.faceModelSecond.serverUsedPath);
        Bitmap secondScaled = BitmapScaler.scale(activity.cartoonGroup, secondBitmap);
        secondBitmap.recycle();
        activity.serverTask.resultPath2 = BitmapToRawWriter.saveRaw("", new StringBuilder(), "server_image_distill_2.raw", secondScaled);
        ThreadUtil.runDelayedOnMain(new DistillDoneRunnable(activity), 0L);
    }
}
