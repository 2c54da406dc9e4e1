/*
 * Prepares the picked image for upload. It decodes the file, scales it for the selected template's
 * cartoon group, writes the pixels to a raw file, stores that path on the pending task, and then
 * hands back to the main thread.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.manager.SelectedTemplate;
import app.util.ThreadUtil;
import image.distill.BitmapScaler;
import common.helper.BitmapToRawWriter;

public final class DistillImageRunnable implements Runnable {
    public final PriviViaUploadActivity activity;
    public final String path;

    public DistillImageRunnable(PriviViaUploadActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        String sourcePath = this.path;

        // decodeFile returns null when the file cannot be decoded; there is nothing to scale then.
        Bitmap srcBitmap = BitmapFactory.decodeFile(sourcePath);
        if (srcBitmap == null) {
            return;
        }
        // The source bitmap is recycled right after scaling, because only the scaled copy is
        // written out.
        Bitmap scaled = BitmapScaler.scale(SelectedTemplate.instance.getCartoonGroup(), srcBitmap);
        srcBitmap.recycle();

        // The path of the written server_image_distill.raw file becomes the pending task's
        // resultPath.
        String path = BitmapToRawWriter.writeBitmapRaw(
                "",
                new StringBuilder(),
                "server_image_distill.raw",
                scaled);
        activity.pendingTask.resultPath = path;
        // The UI update is posted to the main thread with no delay, after resultPath is set, so
        // UploadStateRunnable sees the new path.
        ThreadUtil.runDelayedOnMain(new UploadStateRunnable(activity), 0L);
    }
}
