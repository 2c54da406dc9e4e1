/*
 * Reacts to template download updates for the double-animate upload screen. On SUCCESS it marks
 * the template project downloaded, resolves the animate template for the current item, and posts
 * ProjectLoadRunnable to the main thread. On FAIL it marks the project failed and shows an
 * exit-or-retry dialog on the UI thread. Other states, and every update after the activity starts
 * finishing or is destroyed, are ignored.
 */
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

    @Override
    public void update(String md5, long totalSize, long currentSize, DownloadState state) {
        // Checked first, so neither the project's download state nor any dialog is touched once
        // the screen is closing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (state == DownloadState.SUCCESS) {
            activity.templateProject.downloadState = DownloadState.SUCCESS;
            // The template is looked up by the selected item's id only after the download has
            // succeeded.
            activity.animateTemplate = activity.templateProject.getAnimateTemplate(activity.animateItem.id);

            // Loading is handed to ProjectLoadRunnable through ThreadUtil's main-thread helper
            // with no delay; the runnable gets this listener to reach the activity.
            ThreadUtil.runDelayedOnMain(new ProjectLoadRunnable(this), 0);
        } else if (state == DownloadState.FAIL) {
            activity.templateProject.downloadState = DownloadState.FAIL;
            activity.runOnUiThread(new ExitDialogRunnable() {
                @Override
                public void run() {
                    AlertDialog downloadDialog = new AlertDialog(activity);
                    downloadDialog.setMessage(activity.getString(R.string.download_fail));
                    downloadDialog.setTitle(activity.getString(R.string.home_dialog_title));
                    // The positive button exits and the negative button retries. Both listeners
                    // receive this runnable, whose outer field leads back to this listener and its
                    // activity.
                    downloadDialog.setPositiveButton(activity.getString(R.string.download_exit), new ExitDialogListener(this));
                    downloadDialog.setNegativeButton(activity.getString(R.string.download_retry), new DoubleAnimateUploadDialogListener(this));
                    downloadDialog.show();
                }
            });
        }
    }

    /**
     * The failure dialog task; the dialog's listeners reach this listener (and so the screen)
     * through outer.
     */
    public abstract class ExitDialogRunnable extends DoubleAnimateUploadCallback.UploadDialogOwner {
        /**
         * Binds the task to the enclosing listener instance, so each failure dialog refers to the
         * listener that received the FAIL update.
         */
        public ExitDialogRunnable() {
            super(DoubleAnimateDownloadListener.this);
        }
    }
}
