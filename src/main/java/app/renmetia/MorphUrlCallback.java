/*
 * Receives the result URL. Code 1 stores it on the activity's task with state 3 and lets the
 * activity check that state. Any other code reports upload error 5.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public final class MorphUrlCallback implements CartoonCallback {
    public final FaceMorphUploadActivity activity;

    public MorphUrlCallback(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void onCallback(Object result, int code) {
        // The cast happens before the code check, so a non-String result throws even when the
        // request failed.
        String resultUrl = (String) result;
        if (code == 1) {
            ABServerTask aBServerTask = activity.task;
            aBServerTask.taskState = 3;
            aBServerTask.resultUrl = resultUrl;
            activity.checkTaskState();
            return;
        }
        activity.handleUploadError(5);
    }
}
