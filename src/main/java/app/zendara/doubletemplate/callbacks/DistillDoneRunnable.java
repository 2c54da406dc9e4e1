/*
 * Runs on the upload page after the two images are processed locally: it reports progress with
 * fixed values, then runs an UploadProgressTask on the same thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

/**
 * 双人模板-本地模型处理完两张图（UploadImageDistiller）后在 UI 线程继续：准备结果图
 */
public final class DistillDoneRunnable implements Runnable {
    public final DoubleUploadActivity activity;

    public DistillDoneRunnable(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.postProgress(660, 100, 990);
        new UploadProgressTask(activity).run();
    }
}
