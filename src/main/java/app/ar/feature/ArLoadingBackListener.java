/*
 * Confirms leaving the loading screen. It logs the exit event, plus a low-end variant when the
 * device is flagged, then dismisses the dialog and finishes the activity.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class ArLoadingBackListener implements ConfirmDialog.ConfirmDialogListener {
    public final ArLoadingActivity activity;

    public ArLoadingBackListener(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        StatsLogger.logEvent("vnn滤镜相册加载页_返回_退出", "2.5");
        if (activity.lowEndDevice) {
            // The low-end variant is chosen by the static ArEditStateTracker.fromAlbum flag, not
            // by anything held in this activity.
            if (ArEditStateTracker.fromAlbum) {
                StatsLogger.logEvent("低端机_vnn滤镜相册加载页_返回_退出", "2.5");
            } else {
                StatsLogger.logEvent("低端机_vnn滤镜拍摄加载页_返回_退出", "2.5");
            }
        }
        confirmDialog.dismiss();
        activity.finish();
    }
}
