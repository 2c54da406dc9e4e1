/*
 * Prepares two face images for the server. Each is decoded from its server path and scaled for the
 * cartoon group. It is then written as a raw file whose path is stored on the server task. Once
 * both are written, a start runnable is posted to the main thread.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

public final class ServerImageDistillRunnable implements Runnable {
    public final DoubleAnimateUploadActivity owner;

    public ServerImageDistillRunnable(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.owner = doubleAnimateUploadActivity;
    }

    @Override
    public final void run() {
        Bitmap source = BitmapFactory.decodeFile(owner.faceModel1.serverUsedPath);
        Bitmap scaled = BitmapScaler.scale(owner.cartoonGroup, source);
        // The decoded source is recycled once scaled; only the scaled bitmap is written.
        source.recycle();
        owner.serverTask.resultPath = BitmapToRawWriter.writeRaw("", new StringBuilder(), "server_image_distill.raw", scaled);
        Bitmap source2 = BitmapFactory.decodeFile(owner.faceModel2.serverUsedPath);
        Bitmap scaled2 = BitmapScaler.scale(owner.cartoonGroup, source2);
        source2.recycle();
        // The second image follows the same steps but writes a separate raw file, so the first
        // result is not overwritten.
        owner.serverTask.resultPath2 = BitmapToRawWriter.writeRaw("", new StringBuilder(), "server_image_distill_2.raw", scaled2);
        // Posted only after both result paths are set.
        ThreadUtil.runDelayedOnMain(new DoubleAnimateStartRunnable(owner), 0L);
    }
}
