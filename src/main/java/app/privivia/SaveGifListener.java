/*
 * Handles the GIF choice in the save dialog. It logs the event, queues GIF export on the main
 * thread with no delay, and then dismisses the dialog.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.dialog.SaveDialog;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

public final class SaveGifListener implements SaveDialog.SaveDialogListener {
    public final PriviViaActivity activity;

    public SaveGifListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(SaveDialog dialog) {
        StatsLogger.logTemplateEvent("动态模板编辑页_保存_GIF", "1.7");
        // The export is queued, not run here, so the dialog is dismissed before
        // GifExportStartRunnable executes.
        ThreadUtil.runDelayedOnMain(new GifExportStartRunnable(activity), 0L);
        dialog.dismiss();
    }
}
