/*
 * Runs after a save finishes. It dismisses the loading dialog and opens ResultActivity with the
 * saved image path under the key imagePath. It then records statistics: an extra event for
 * projects opened from history, and a save report for the selected index and background item.
 */
package app.edit.util;

import android.content.Intent;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import app.dialog.LoadingDialog2;
import app.manager.StatsLogger;

import java.util.Objects;

public final class ResultNavigationRunnable implements Runnable {
    public final EditServerActivity activity;
    public final LoadingDialog2 dialog;
    public final String path;

    @Override
    public final void run() {
        // Throws NullPointerException when the activity is null, before the dialog is touched.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("imagePath", path);
        activity.startActivity(intent);
        if (activity.fromHistory) {
            StatsLogger.logToonHubEvent("\u5386\u53f2\u5de5\u7a0b\u9875_\u70b9\u51fb\u670d\u52a1\u5668\u6a21\u677f_\u4fdd\u5b58", "1.8");
        }
        EditServerActivity.reportSaveStats(activity.selectedIndex, activity.bgItem);
    }

    public ResultNavigationRunnable(EditServerActivity editServerActivity, LoadingDialog2 dialog, String path) {
        this.activity = editServerActivity;
        this.dialog = dialog;
        this.path = path;
    }
}
