/*
 * Follows the template download for the upload activity. On success it marks the project
 * downloaded, looks up the animate template by the item id and queues LoadLayersRunnable on the
 * main thread. On failure it marks the project failed and shows an exit-or-retry dialog on the UI
 * thread.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.AlertDialog;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

public class TemplateDownloadListener implements DownloadHelper.ProgressCallback {
    public final PriviViaUploadActivity activity;

    public TemplateDownloadListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(String url, long loadedSize, long totalSize, DownloadState state) {
        // Updates after the activity is finishing or destroyed are ignored, as are all states
        // other than SUCCESS and FAIL.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (state == DownloadState.SUCCESS) {
                // The state is recorded on the project before the template is looked up.
                activity.templateProject.downloadState = DownloadState.SUCCESS;
                activity.animateTemplate = activity.templateProject.getAnimateTemplate(activity.templateItem.id);
                ThreadUtil.runDelayedOnMain(new LoadLayersRunnable(this), 0L);
            } else if (state == DownloadState.FAIL) {
                activity.templateProject.downloadState = DownloadState.FAIL;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog dialog = new AlertDialog(activity);
                        dialog.setTitleText(activity.getString(R.string.upload_exit_title));
                        dialog.setContentText(activity.getString(R.string.upload_exit));
                        dialog.setLeftButton(activity.getString(R.string.dlg_exit), new ExitDialogListener2(TemplateDownloadListener.this));
                        // Here this refers to the anonymous Runnable, not the listener, unlike the
                        // exit button, which gets TemplateDownloadListener.this.
                        dialog.setRightButton(activity.getString(R.string.dlg_retry), new UploadConfirmListener(this));
                        dialog.show();
                    }
                });
            }
        }
    }
}
