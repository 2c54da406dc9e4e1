/*
 * Logs the camera usage event for the double-template import page. When the activity's import type
 * is 1, it also logs a matching event for that template type, each with its own second argument.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.manager.StatsLogger;

public final class CameraUsageLogTask implements Runnable {

    public final DoubleAlbumActivity activity;

    public CameraUsageLogTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleAlbumActivity act = activity;
        StatsLogger.logTemplateEvent("双人模板导入页2_相机_使用", "2.2");

        if (act.importConfig.importType == 1) {
            StatsLogger.logTemplateEvent("双人模板类型a导入页2_相机_使用", "2.4");
        }
    }
}
