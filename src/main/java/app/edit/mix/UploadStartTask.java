/*
 * Marks the upload activity's work as done: the task state becomes 8 and processed, fromCache and
 * skipCartoon are all set. It then runs a ResultPreparer on the shared executor. Nothing happens
 * if the activity is finishing or destroyed.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.ThreadUtil;

public final class UploadStartTask implements Runnable {

    public final ZendaRaUploadActivity activity;

    public UploadStartTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZendaRaUploadActivity act = activity;

        // 安全性检查
        if (act.isFinishing() || act.isDestroyed()) {
            return;
        }

        act.serverTask.taskState = 8;
        act.processed = true;
        act.fromCache = true;
        act.skipCartoon = true;

        // Checked again so that no background work is queued for an activity that has started
        // finishing.
        if (!act.isFinishing()) {
            ResultPreparer resultTask = new ResultPreparer(act);
            ThreadUtil.executor.execute(resultTask);
        }
    }
}
