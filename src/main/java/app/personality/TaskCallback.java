/*
 * Handles the server task result. Code 1 puts the task in state 3 with the returned URL and calls
 * nextStep; any other code shows error 5.
 */
package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public final class TaskCallback implements CartoonCallback {
    public final EditPersonalityUploadActivity activity;

    public TaskCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(Object result, int resultCode) {
        String resultUrl = (String) result;
        if (resultCode == 1) {
            ABServerTask task = activity.task;
            // State and result URL are both written before nextStep is called.
            task.taskState = 3;
            task.resultUrl = resultUrl;
            activity.nextStep();
        } else {
            activity.showError(5);
        }
    }
}
