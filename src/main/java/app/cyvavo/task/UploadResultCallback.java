/*
 * Handles the result of an upload. Any state other than 1 sets upload status 4 and stops. State 1
 * stores the returned URL on the real photo, sets taskState to 2 and calls continueUpload to carry
 * on from that state.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

public final class UploadResultCallback implements CyvaVoUploadActivity.UploadCallback {
    public final CyvaVoUploadActivity activity;

    public UploadResultCallback(CyvaVoUploadActivity cyvaVoUploadActivity) {
        this.activity = cyvaVoUploadActivity;
    }

    @Override // com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity.UploadCallback
    public final void onUploadFinished(String uploadUrl, int state) {
        if (state != 1) {
            activity.setUploadStatus(4);
            return;
        }
        // The URL is stored before continueUpload so the next step can use it.
        activity.serverTask.realPhoto.uploadUrl = uploadUrl;
        activity.serverTask.taskState = 2;
        activity.continueUpload();
    }
}
