/*
 * Takes the outcome of polling the upload screen's server task. Code 1 stores the returned URL,
 * moves the task to state 3 and dispatches; any other code reports failure 5.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import lightcone.com.pack.bean.CartoonCallback;

public final class PollCallback implements CartoonCallback {

    public final EvviToUploadActivity activity;

    public PollCallback(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(Object result, int code) {
        String resultUrl = (String) result;
        if (code == 1) {
            ABServerTask task = activity.serverTask;
            task.taskState = 3;
            task.resultUrl = resultUrl;
            // The flag is set before dispatchTaskState, so the dispatch and the progress text
            // already see processing as begun.
            activity.hasProcessStarted = true;
            activity.dispatchTaskState();
        } else {
            activity.onTaskFailed(5);
        }
    }

}
