/*
 * Receives the server commit result for the double-animate upload. On code 1 it records the result
 * URL, moves the server task to state 3 and advances it, restarts the progress timer, and reports
 * the wait since holder.startTime. If the screen is already closing, it only finishes it.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public class DoubleAnimateCommitCallback implements CartoonCallback {

    public final DoubleAnimateUploadActivity.CommitHolder holder;

    public DoubleAnimateCommitCallback(DoubleAnimateUploadActivity.CommitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCallback(Object result, int code) {
        // The cast runs before any check, so a non-String result throws ClassCastException even
        // when the screen is closing.
        String url = (String) result;
        if (holder.activity.isFinishing() || holder.activity.isDestroyed()) {
            holder.activity.finish();
            return;
        }
        // Codes other than 1 change nothing: no task state, flag or progress update.
        if (code == 1) {
            holder.activity.serverTask.resultUrl2 = url;
            holder.activity.serverTask.taskState = 3;
            holder.activity.advanceTaskState();

            holder.activity.isDownloading = true;
            holder.activity.startProgressTimer();
            holder.activity.postProgress(660, 66, 890);
            DoubleAnimateUploadActivity.reportWaitTime(holder.activity, holder.startTime);
        }
    }
}
