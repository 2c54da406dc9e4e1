package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

/**
 * Background job that decodes both chosen images, scales each with the activity's scale config,
 * writes it to its own raw file and stores the two paths on the server task.
 */
public final class UploadImageDistiller implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadImageDistiller(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleUploadActivity activity = this.activity;
        Bitmap bitmap = BitmapFactory.decodeFile(activity.faceModelFirst.serverUsedPath);
        Bitmap scaled = BitmapScaler.scale(activity.cartoonGroup, bitmap);
        // The full-size decode is released right after scaling, so only the scaled copy is kept
        // for writing.
        bitmap.recycle();
        String path = BitmapToRawWriter.saveRaw("", new StringBuilder(), "server_image_distill.raw", scaled);
        activity.serverTask.resultPath = path;
        Bitmap bitmap2 = BitmapFactory.decodeFile(activity.faceModelSecond.serverUsedPath);
        Bitmap scaled2 = BitmapScaler.scale(activity.cartoonGroup, bitmap2);
        bitmap2.recycle();
        String path2 = BitmapToRawWriter.saveRaw("", new StringBuilder(), "server_image_distill_2.raw", scaled2);
        activity.serverTask.resultPath2 = path2;
        // The main-thread step is posted only after both result paths are set.
        ThreadUtil.runDelayedOnMain(new DistillDoneRunnable(activity), 0L);
    }
}
