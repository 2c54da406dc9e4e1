/*
 * Upload callback for the real and model photos. A result code of 1 stores both URLs on the
 * activity's task, sets its state to 2 and calls checkTaskState. Any other code goes to
 * handleUploadError with 4.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class UploadResultCallback implements FaceMorphUploadActivity.UploadCallback {
    public final FaceMorphUploadActivity activity;

    public UploadResultCallback(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploaded(String realUrl, String modelUrl, int resultCode) {
        if (resultCode == 1) {
            ABServerTask aBServerTask = activity.task;
            aBServerTask.realPhoto.uploadUrl = realUrl;
            aBServerTask.modelPhoto.uploadUrl = modelUrl;
            aBServerTask.taskState = 2;
            activity.checkTaskState();
            return;
        }
        activity.handleUploadError(4);
    }
}
