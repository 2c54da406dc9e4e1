package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

/**
 * Scales both face images for cartoonGroup, writes each as a raw file and stores the paths on
 * serverTask. The start runnable is queued only after both paths are stored.
 */
public final class ServerImageDistillRunnable implements Runnable {
    public final DoubleAnimateUploadActivity owner;

    public ServerImageDistillRunnable(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.owner = doubleAnimateUploadActivity;
    }

    @Override
    public final void run() {
        DoubleAnimateUploadActivity doubleAnimateUploadActivity = this.owner;
        Bitmap bitmap = BitmapFactory.decodeFile(doubleAnimateUploadActivity.faceModel1.serverUsedPath);
        Bitmap scaled = BitmapScaler.scale(doubleAnimateUploadActivity.cartoonGroup, bitmap);
        // The decoded source is recycled once the scaled copy exists. A missing file makes
        // decodeFile return null, and recycle then throws NullPointerException.
        bitmap.recycle();
        String str = BitmapToRawWriter.writeRaw("", new StringBuilder(), "server_image_distill.raw", scaled);
        doubleAnimateUploadActivity.serverTask.resultPath = str;
        Bitmap bitmap2 = BitmapFactory.decodeFile(doubleAnimateUploadActivity.faceModel2.serverUsedPath);
        Bitmap scaled2 = BitmapScaler.scale(doubleAnimateUploadActivity.cartoonGroup, bitmap2);
        bitmap2.recycle();
        String str2 = BitmapToRawWriter.writeRaw("", new StringBuilder(), "server_image_distill_2.raw", scaled2);
        doubleAnimateUploadActivity.serverTask.resultPath2 = str2;
        ThreadUtil.runDelayedOnMain(new DoubleAnimateStartRunnable(doubleAnimateUploadActivity), 0L);
    }
}
