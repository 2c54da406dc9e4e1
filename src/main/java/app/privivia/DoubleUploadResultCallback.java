/*
 * Handles the second server result of a double upload. On code 1 with a live activity, it records
 * the second result path, advances the task state, restarts the progress display, queues
 * AddResultFilesRunnable and reports the wait time.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonCallback;

public class DoubleUploadResultCallback implements CartoonCallback {
    public final DoubleAnimateUploadActivity.UploadWrapper wrapper;

    public DoubleUploadResultCallback(DoubleAnimateUploadActivity.UploadWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onCallback(Object result, int errorCode) {
        String resultPath = (String) result;
        // If the activity is finishing or destroyed, it is finished and the result is dropped. A
        // live activity with any code other than 1 gets no action here.
        if (!wrapper.activity.isFinishing() && !wrapper.activity.isDestroyed()) {
            if (errorCode == 1) {
                wrapper.activity.serverTask.resultPath2 = resultPath;
                // taskState is set before advanceTaskState, so the advance starts from this value.
                wrapper.activity.serverTask.taskState = 8;
                wrapper.activity.advanceTaskState();

                wrapper.activity.isUploading = true;
                wrapper.activity.startProgressTimer();
                wrapper.activity.postProgress(890, 20, 990);

                ThreadUtil.runDelayedOnMain(new AddResultFilesRunnable(this), 0L);
                DoubleAnimateUploadActivity.reportWaitTime(wrapper.activity, wrapper.waitTime);
            }
        } else {
            wrapper.activity.finish();
        }
    }
}
