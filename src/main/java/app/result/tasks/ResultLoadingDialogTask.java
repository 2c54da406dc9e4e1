/*
 * Posted by ResultStartupTask when saving to the gallery returns false. If the activity is still
 * alive, it shows a DelayedAction with ResultDialogCallback attached, passing 1000 to show.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.dialog.DelayedAction;

public final class ResultLoadingDialogTask implements Runnable {
    public final ResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DelayedAction action = new DelayedAction(activity);
            action.callback = new ResultDialogCallback(activity);
            action.show(1000L);
        }
    }

    public ResultLoadingDialogTask(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
