/*
 * Handles the confirm button of the AR loading screen's dialog. It always logs one cancel event.
 * On a low-end device it also logs one of two further events, chosen by whether the flow started
 * from the album. It then dismisses the dialog, whichever button index is passed in.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.manager.StatsLogger;

import app.dialog.ConfirmDialog;

public final class CancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final ArLoadingActivity activity;

    public CancelDialogListener(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        StatsLogger.logEvent("vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u8fd4\u56de_\u53d6\u6d88", "2.5");
        if (activity.lowEndDevice) {
            // fromAlbum is a static flag, so this branch follows whichever flow last set it.
            if (ArEditStateTracker.fromAlbum) {
                StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u76f8\u518c\u52a0\u8f7d\u9875_\u8fd4\u56de_\u53d6\u6d88", "2.5");
            } else {
                StatsLogger.logEvent("\u4f4e\u7aef\u673a_vnn\u6ee4\u955c\u62cd\u6444\u52a0\u8f7d\u9875_\u8fd4\u56de_\u53d6\u6d88", "2.5");
            }
        }
        dialog.dismiss();
    }
}
