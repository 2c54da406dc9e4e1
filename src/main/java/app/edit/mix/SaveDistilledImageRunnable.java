/*
 * Local alternative to the server cartoon step, run off the main thread. It decodes imagePath,
 * runs BitmapScaler with the selected cartoon group, saves the result as a raw file whose path
 * goes into serverTask.resultPath, and posts UploadStartTask to the main thread. A null result, a
 * null saved path or any throw ends the page with finishWithError.
 */
package app.edit.mix;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.edit.util.ImageUtils;
import app.manager.SelectedTemplate;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import image.distill.BitmapScaler;

/**
 * 本地模型：后台把人脸图交给本地卡通化模型，结果写成文件（serverTask.resultPath），
 * 然后准备结果（UploadStartTask，状态 8）
 */
public final class SaveDistilledImageRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final String imagePath;

    public SaveDistilledImageRunnable(ZendaRaUploadActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = ImageUtils.decodeBitmap(imagePath);
            Bitmap result = BitmapScaler.process(SelectedTemplate.instance.getCartoonGroup(), bitmap);
            // The input is recycled as soon as BitmapScaler returns, before the null check, so
            // neither branch keeps it.
            ImageUtils.recycleBitmap(bitmap);
            if (result == null) {
                activity.finishWithError();
                return;
            }
            activity.serverTask.resultPath = BitmapToRawWriter.saveRaw("", new StringBuilder(), "server_image_distill.raw", result);
            // Recycled once it is written, because only the file path is read after this point.
            result.recycle();
            if (activity.serverTask.resultPath == null) {
                activity.finishWithError();
                return;
            }
            ThreadUtil.runDelayedOnMain(new UploadStartTask(activity), 0L);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.finishWithError();
        }
    }
}
