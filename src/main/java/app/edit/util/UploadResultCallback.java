/*
 * Reacts to the result download for the upload activity. Progress reports are ignored. Success
 * marks the activity uploaded, runs finishUpload, sets the step progress and forwards the file
 * path with 1. Failure shows error 9, the same code DismissRetryListener shows again for
 * uploadError.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.util.DownloadManager;

import lightcone.com.pack.bean.CartoonCallback;

public class UploadResultCallback implements DownloadManager.DownloadCallback {

    public final EditServerUploadActivity activity;
    public final CartoonCallback callback;

    public UploadResultCallback(EditServerUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String filePath) {
        // The flag is set before finishUpload, so that call sees the upload as done.
        activity.uploaded = true;
        activity.finishUpload();
        activity.setStepProgress(890, 20, 990);
        callback.onCallback(filePath, 1);
    }

    @Override
    public void onFailure(int code) {
        // The failure code is not passed on, so every failure shows the same error.
        activity.showError(9);
    }
}
