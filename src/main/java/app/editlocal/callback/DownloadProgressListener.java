/*
 * Reacts to progress reports for the activity's source download. In-progress reports are dropped,
 * and so is every report once the activity is finishing or destroyed. A success logs one event,
 * posts the first stage's progress step to the main thread and starts DownloadedSourceTask on the
 * shared executor. A failure logs another event and posts the failure dialog. Any other state does
 * nothing.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

public final class DownloadProgressListener implements DownloadHelper.ProgressCallback {
    public final EditLocalUploadActivity activity;

    public DownloadProgressListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // app.common.download.DownloadHelper.ProgressCallback
    public final void update(String key, long current, long total, DownloadState downloadState) {
        if (!activity.isFinishing() && !activity.isDestroyed() && downloadState != DownloadState.ING) {
            if (downloadState == DownloadState.SUCCESS) {
                StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u4e0b\u8f7d_\u6210\u529f", "1.0");
                activity.runOnUiThread(new ProgressStageOneTask(activity));
                DownloadedSourceTask task = new DownloadedSourceTask(activity);
                // Handed to the executor rather than run here, so update returns without waiting
                // for it.
                ThreadUtil.executor.execute(task);
            } else if (downloadState == DownloadState.FAIL) {
                StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u4e0b\u8f7d_\u5931\u8d25", "1.0");
                activity.runOnUiThread(new DownloadFailedDialogTask(activity));
            }
        }
    }
}
