/*
 * Save-dialog listener for the MP4 option. It logs the choice, then runs an ExportGifRunnable with
 * the stored duration, quality and scale on ThreadUtil's executor, off the calling thread. Finally
 * it dismisses the dialog.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import app.dialog.SaveOptionDialog;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import java.util.Objects;

public final class Mp4SaveListener implements SaveOptionDialog.SaveOptionListener {
    public final PriviViaActivity activity;
    public final long duration;
    public final int quality;
    public final float scale;

    @Override
    public final void onMp4SaveConfirmed(SaveOptionDialog dialog) {
        Objects.requireNonNull(activity);
        StatsLogger.logTemplateEvent("动态模板编辑页_保存_MP4", "1.7");
        ExportGifRunnable task = new ExportGifRunnable(activity, duration, quality, scale);
        ThreadUtil.executor.execute(task);
        // The dialog is dismissed right after the task is queued, without waiting for the export.
        dialog.dismiss();
    }

    public Mp4SaveListener(PriviViaActivity activity, long duration, int quality, float scale) {
        this.activity = activity;
        this.duration = duration;
        this.quality = quality;
        this.scale = scale;
    }
}
