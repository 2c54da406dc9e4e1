/*
 * Logs a StatsLogger template event for using the camera on the double-template import page. A
 * second, type-specific event is logged only when the import type is 1.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.manager.StatsLogger;

public class CameraLogTask implements Runnable {

    public final DoubleAlbumActivity activity;

    public CameraLogTask(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StatsLogger.logTemplateEvent("双人模板导入页2_相机", "2.2");
        if(activity.importConfig.importType == 1) {
            StatsLogger.logTemplateEvent("双人模板类型a导入页2_相机", "2.4");
        }
    }
}
