/*
 * Receives an upload task's outcome for the upload activity. Code 1 stores the returned string as
 * the result path and sets task state 8. Any other code ends the task through onTaskFailed with
 * state 9.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import lightcone.com.pack.bean.CartoonCallback;

/**
 * 上传任务结果回调：成功时记录结果路径，否则以状态 9 结束任务
 */
public final class ResultHandler implements CartoonCallback {
    public final EvviToUploadActivity activity;

    @Override
    public final void onCallback(Object data, int code) {
        String result = (String) data;
        if (code == 1) {
            ABServerTask serverTask = activity.serverTask;
            serverTask.taskState = 8;
            serverTask.resultPath = result;
            // Both fields are set before dispatchTaskState so the dispatch sees the finished
            // state.
            activity.dispatchTaskState();
        } else {
            activity.onTaskFailed(9);
        }
    }

    public ResultHandler(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }
}
