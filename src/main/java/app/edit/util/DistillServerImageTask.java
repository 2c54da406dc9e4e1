/*
 * Background job that decodes the picked image, scales it for the selected template's cartoon
 * group, writes the result to a raw file and stores that path on the upload task. It then posts
 * MarkTaskFinishedTask to the main thread.
 */
package app.edit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.manager.SelectedTemplate;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

// 蒸馏服务器图
public final class DistillServerImageTask implements Runnable {
    public final EditServerUploadActivity activity;
    public final String imagePath;

    public DistillServerImageTask(EditServerUploadActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        EditServerUploadActivity target = activity;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Bitmap distilled = BitmapScaler.process(SelectedTemplate.instance.getCartoonGroup(), bitmap);
        // The decoded source is released right after scaling; only the distilled bitmap is written
        // out.
        bitmap.recycle();
        String path = BitmapToRawWriter.writeBitmap("", new StringBuilder(), "server_image_distill.raw", distilled);
        // resultPath is stored before MarkTaskFinishedTask is posted, so it is already in place
        // when the main thread handles completion.
        target.uploadTask.resultPath = path;
        ThreadUtil.runDelayedOnMain(new MarkTaskFinishedTask(target), 0);
    }
}
