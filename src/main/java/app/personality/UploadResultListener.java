/*
 * Receives both upload URLs. On result 1 it stores them on the real and model photos, moves the
 * task to state 2 and calls nextStep; any other result shows error 4.
 */
package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class UploadResultListener implements EditPersonalityUploadActivity.UploadCallback {
    public final EditPersonalityUploadActivity activity;

    public UploadResultListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String photoUploadUrl, String modelUploadUrl, int result) {
        if (result == 1) {
            ABServerTask aBServerTask = this.activity.task;
            aBServerTask.realPhoto.uploadUrl = photoUploadUrl;
            aBServerTask.modelPhoto.uploadUrl = modelUploadUrl;
            // The URLs are stored before the state moves to 2 and before nextStep is called.
            aBServerTask.taskState = 2;
            this.activity.nextStep();
        } else {
            this.activity.showError(4);
        }
    }
}
