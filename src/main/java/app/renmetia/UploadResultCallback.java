package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

/**
 * Result code 1 stores both upload URLs and moves the task to state 2. Any other code reports
 * upload error 4.
 */
public final class UploadResultCallback implements FaceMorphUploadActivity.UploadCallback {
    public final FaceMorphUploadActivity activity2;

    public UploadResultCallback(FaceMorphUploadActivity activity2) {
        this.activity2 = activity2;
    }

    @Override
    public final void onUploaded(String uploadUrl, String uploadUrl1, int resultCode) {
        FaceMorphUploadActivity activity2 = this.activity2;
        if (resultCode == 1) {
            ABServerTask aBServerTask = activity2.task;
            aBServerTask.realPhoto.uploadUrl = uploadUrl;
            aBServerTask.modelPhoto.uploadUrl = uploadUrl1;
            aBServerTask.taskState = 2;
            // URLs and state are set before checkTaskState reads the task.
            activity2.checkTaskState();
            return;
        }
        activity2.handleUploadError(4);
    }
}
