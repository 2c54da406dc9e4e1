/*
 * Receives the upload result path. Code 1 stores it on the activity's task with state 8 and lets
 * the activity check that state. Any other code reports upload error 9.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public final class MorphUploadCallback2 implements CartoonCallback {
    public final FaceMorphUploadActivity activity;

    public MorphUploadCallback2(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void onCallback(Object result, int code) {
        // The cast happens before the code check, so a non-String result throws even when the
        // upload failed.
        String resultPath = (String) result;
        if (code == 1) {
            ABServerTask aBServerTask = activity.task;
            aBServerTask.taskState = 8;
            aBServerTask.resultPath = resultPath;
            activity.checkTaskState();
            return;
        }
        activity.handleUploadError(9);
    }
}
