/*
 * Confirms a GIF save from the save screen's dialog. It shows loading, logs stats events, converts
 * the activity's video on a new worker thread and dismisses the dialog.
 */
package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.SimpleDialog;
import app.manager.StatsLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listener class for the "Save GIF" button in an Activity.
 */
public final class SaveGifListener implements SimpleDialog.DialogListener {

    public SaveGifListener(ArSaveActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final ArSaveActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(SimpleDialog dialog) {

        activity.showLoading();
        StatsLogger.logEvent("vnn滤镜保存页_保存_gif视频", "2.5");
        // A shot video always logs the shooting event, plus a low-end event on low-end devices. A
        // video from the album logs only the low-end album event, and only on such devices.
        if (!ArEditStateTracker.fromAlbum) {
            StatsLogger.logEvent("vnn滤镜编辑视频保存页_保存_gif", "2.5");
            if (activity.isLowEndDevice) {
                StatsLogger.logEvent("低端机_vnn滤镜拍摄保存页_保存_gif视频", "2.5");
            }
        } else if (activity.isLowEndDevice) {
            StatsLogger.logEvent("低端机_vnn滤镜相册保存页_保存_gif视频", "2.5");
        }
        String path = activity.videoPath;
        SaveResultCallback resultCallback = new SaveResultCallback(activity, intent);
        // Each click makes a new single-thread executor. Shutting it down right away still lets
        // the queued export run, but it accepts no more tasks, and its thread ends once that task
        // returns.
        ExecutorService executor = Executors.newSingleThreadExecutor(GlThreadFactory.INSTANCE);
        executor.execute(new GifExportTask(path, resultCallback));
        executor.shutdown();
        dialog.dismiss();
    }
}
