/*
 * Posted by ResultStartupTask when saving to the gallery returns true. If the activity is still
 * alive, it shows a LoadingDialog3 with the saved string and a 1000 argument to show.
 * ResultDialogListener is attached, so dismissal sets the rating flag.
 */
package app.result.tasks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.result.ResultActivity;

import app.dialog.LoadingDialog3;

public final class ResultErrorDialogTask implements Runnable {
    public final ResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            LoadingDialog3 dialog = new LoadingDialog3(activity);
            dialog.message = activity.getString(R.string.saved);
            dialog.dismissListener = new ResultDialogListener(activity);
            dialog.show(1000L);
        }
    }

    public ResultErrorDialogTask(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
