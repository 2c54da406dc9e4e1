package app.renmetia;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class MorphUploadConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final FaceMorphUploadActivity activity;

    public MorphUploadConfirmListener(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        // Stats are logged only when EvviToMainActivity is in the stack. The wait time rounds
        // half up, so 2600 ms gives 3 s.
        if (activity.isFromContext(EvviToMainActivity.class)) {
            StatsLogger.logEvvitoUploadCancelSuccess();
            // 等待时长，单位秒，四舍五入
            StatsLogger.logEvvitoWaitTime((int) ((System.currentTimeMillis() - activity.startTime) / 1000.0F + 0.5F));
        }
        dialog.dismiss();
        activity.finish();
    }

}
