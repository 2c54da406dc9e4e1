package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.AlertDialog;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

/**
 * 下载素材的回调
 */
public class DoubleAnimateDownloadListener implements DownloadHelper.ProgressCallback {

    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateDownloadListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Only SUCCESS and FAIL act; any other state is ignored.
     */
    @Override
    public void update(String md5, long totalSize, long currentSize, DownloadState state) {
        // Reports can arrive after the screen closes; return so nothing touches a finished
        // activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (state == DownloadState.SUCCESS) {
            activity.animateTemplateProject.downloadState = DownloadState.SUCCESS;
            // The template is looked up after the download succeeds and before ProjectLoadRunnable
            // runs.
            activity.animateTemplate = activity.animateTemplateProject.getAnimateTemplate(activity.animateItem.id);

            ThreadUtil.runDelayedOnMain(new ProjectLoadRunnable(this), 0);
        } else if (state == DownloadState.FAIL) {
            activity.animateTemplateProject.downloadState = DownloadState.FAIL;
            // The dialog is built on the UI thread, as reports may arrive elsewhere.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog downloadDialog = new AlertDialog(activity);
                    downloadDialog.setMessage(activity.getString(R.string.download_fail));
                    downloadDialog.setTitle(activity.getString(R.string.home_dialog_title));
                    downloadDialog.setPositiveButton(activity.getString(R.string.download_exit), new ExitDialogListener(this));
                    // Positive exits; negative retries.
                    downloadDialog.setNegativeButton(activity.getString(R.string.download_retry), new DoubleAnimateUploadDialogListener(this));
                    downloadDialog.show();
                }
            });
        }
    }
}
