/*
 * Dialog handler that saves the AR result as MP4. It logs save events, split by whether the edit
 * came from the album and by low-end device, then copies the result file into the DCIM directory
 * under a timestamped name. After logging the success events, it starts the supplied intent with
 * the result path and type 0, and finally dismisses the dialog.
 */
package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.SimpleDialog;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.util.StoragePaths;

import common.helper.BitmapToRawWriter;

import java.io.File;
import java.util.Objects;

public final class ArSaveShareListener implements SimpleDialog.DialogListener {
    public final ArSaveActivity activity;
    /**
     * Intent for the next screen, built by the caller; the click completes it with extras.
     */
    public final Intent intent;

    @Override
    public final void onClick(SimpleDialog dialogInterface) {
        Objects.requireNonNull(activity);
        StatsLogger.logToonHubEvent("vnn滤镜保存页_保存_mp4视频", "2.5");
        // fromAlbum is the static flag set when an album video is chosen. Capture and album flows
        // log different event names, and low-end devices log their extra events before the copy
        // runs.
        if (!ArEditStateTracker.fromAlbum) {
            StatsLogger.logToonHubEvent("vnn滤镜编辑视频保存页_保存_mp4", "2.5");
            if (activity.lowEndDevice) {
                StatsLogger.logToonHubEvent("低端机_vnn滤镜拍摄保存页_保存_mp4视频", "2.5");
                StatsLogger.logToonHubEvent("低端机_vnn滤镜拍摄保存页_保存成功_mp4视频", "2.5");
                StatsLogger.logToonHubEvent("低端机_vnn滤镜拍摄保存页_保存成功_视频", "2.5");
            }
        } else {
            StatsLogger.logToonHubEvent("vnn滤镜相册视频保存页_保存_mp4", "2.5");
            if (activity.lowEndDevice) {
                StatsLogger.logToonHubEvent("低端机_vnn滤镜相册保存页_保存_mp4视频", "2.5");
                StatsLogger.logToonHubEvent("低端机_vnn滤镜相册保存页_保存成功_mp4视频", "2.5");
                StatsLogger.logToonHubEvent("低端机_vnn滤镜相册保存页_保存成功_视频", "2.5");
            }
        }
        // The destination is the DCIM directory, a file separator and the current time in
        // milliseconds with the ".mp4" suffix.
        String absolutePath = BitmapToRawWriter.concat(new StringBuilder().append(StoragePaths.dcimDirectory), File.separator, System.currentTimeMillis() + ".mp4");
        ImageUtils.copyFile(activity, activity.resultPath, absolutePath);
        StatsLogger.logToonHubEvent("vnn滤镜保存页_保存成功_视频", "2.5");
        StatsLogger.logToonHubEvent("vnn滤镜保存页_保存成功_mp4视频", "2.5");
        if (ArEditStateTracker.fromAlbum) {
            StatsLogger.logToonHubEvent("vnn滤镜相册视频保存页_保存成功", "2.5");
        } else {
            StatsLogger.logToonHubEvent("vnn滤镜编辑视频保存页_保存成功", "2.5");
            StatsLogger.logToonHubEvent("vnn滤镜编辑视频保存页_保存_mp4成功", "2.5");
        }
        // The intent carries the original resultPath, not the DCIM copy, together with resultType
        // 0.
        intent.putExtra("arResultPath", activity.resultPath);
        intent.putExtra("resultType", 0);
        activity.startActivity(intent);
        // The dialog is dismissed only after the next screen has been started.
        dialogInterface.dismiss();
    }

    public ArSaveShareListener(ArSaveActivity arSaveActivity, Intent intent) {
        this.activity = arSaveActivity;
        this.intent = intent;
    }
}
