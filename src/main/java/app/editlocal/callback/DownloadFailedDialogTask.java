/*
 * Builds and shows the titled failure dialog, with Exit handled by ExitDownloadListener and Try
 * again by RetryDownloadListener, both bound to the same activity. It creates a dialog, so it is
 * posted to the main thread.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.AlertDialog;

public final class DownloadFailedDialogTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public DownloadFailedDialogTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.title = "Failed to Download";
        dialog.titleVisible = true;
        dialog.message = "Processing completed!\nPlease check your network and try to download again.";
        dialog.messageVisible = true;
        dialog.setNegativeButton("Exit", new ExitDownloadListener(activity));
        dialog.setPositiveButton("Try again", new RetryDownloadListener(activity));
        dialog.show();
    }
}
