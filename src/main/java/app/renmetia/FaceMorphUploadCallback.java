/*
 * Download callback for the face-morph result. On success it marks the result ready, starts
 * polling, animates the progress and forwards the path with code 1. On failure it reports error 9
 * to the activity, and progress updates are ignored.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

import app.util.DownloadManager;

public class FaceMorphUploadCallback implements DownloadManager.DownloadCallback {
    public final FaceMorphUploadActivity activity;
    public final CartoonCallback callback;

    public FaceMorphUploadCallback(FaceMorphUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String path) {
        activity.resultReady = true;
        activity.startPolling();
        activity.animateProgress(890, 20, 990);
        callback.onCallback(path, 1);
    }

    @Override
    public void onFailure(int code) {
        activity.handleUploadError(9);
    }

    @Override
    public void onProgress(int progress) {

    }
}
