/*
 * Reacts to download progress for the upload screen's template. On SUCCESS it marks the template
 * downloaded, loads its animate template and runs the onDone continuation. On FAIL it records the
 * failure and posts DownloadFailTask to the main thread. Other states, and any callback after the
 * activity is finishing or destroyed, are ignored.
 */
package app.cyvavo.task;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

public class CyvaVoDownloadListener implements DownloadHelper.ProgressCallback {

    public final CyvaVoUploadActivity activity;
    public final Runnable onDone;

    public CyvaVoDownloadListener(CyvaVoUploadActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void update(String url, long downloaded, long len, DownloadState state) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (state == DownloadState.SUCCESS) {
            activity.templateProject.downloadState = DownloadState.SUCCESS;
            // animateTemplate is set before onDone runs, so the continuation can read it.
            activity.animateTemplate = activity.templateProject.getAnimateTemplate();
            onDone.run();
        } else if (state == DownloadState.FAIL) {
            activity.templateProject.downloadState = DownloadState.FAIL;
            ThreadUtil.runDelayedOnMain(new DownloadFailTask(this), 0L);
        }
    }
}
