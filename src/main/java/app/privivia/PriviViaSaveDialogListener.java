/*
 * Confirms the second prompt of the save-loading dialog. It closes whichever of the save, exit and
 * loading dialogs exist, logs the confirmation, and sets saveConfirmed. It then cancels a pending
 * export, flags the GIF maker as cancelled, and unselects the save button.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;
import lib.gif.GifMaker;
import lib.media.export.ExportProcessor;

/**
 * 导出进度对话框点击确认
 */
public final class PriviViaSaveDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaActivity activity;
    public final ExportProcessor pending;
    public final GifMaker guard;

    public PriviViaSaveDialogListener(PriviViaActivity activity, ExportProcessor pending, GifMaker guard) {
        this.activity = activity;
        this.pending = pending;
        this.guard = guard;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        // Any of the three dialog fields may be null, and only the existing ones are dismissed.
        if (activity.saveDialog != null) {
            activity.saveDialog.dismiss();
        }
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        StatsLogger.logTemplateEvent("动态模板编辑页_保存loading弹窗_二次确认确认", "1.7");
        activity.saveConfirmed = true;
        // A null export is skipped, and one already cancelled is not cancelled again.
        if (pending != null && !pending.isCancelled()) {
            pending.cancel();
        }
        if (guard != null) {
            // The GIF maker is stopped by setting its public cancelled field rather than through a
            // method call.
            guard.cancelled = true;
        }
        activity.binding.saveImage.setSelected(false);
    }
}
