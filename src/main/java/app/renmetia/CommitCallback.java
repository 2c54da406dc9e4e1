/*
 * Handles the outcome of committing a face morph upload to the server. On success it marks the
 * model uploaded, starts polling, animates the progress and passes the URL on with code 1. On
 * error it reports upload error 5.
 */
package app.renmetia;

import android.util.Log;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.evvito.callback.ABServerManager;

import lightcone.com.pack.bean.CartoonCallback;

public class CommitCallback implements ABServerManager.CommitCallback {
    public final FaceMorphUploadActivity activity;
    public final CartoonCallback callback;

    public CommitCallback(FaceMorphUploadActivity faceMorphUploadActivity, CartoonCallback cartoonCallback) {
        this.activity = faceMorphUploadActivity;
        this.callback = cartoonCallback;
    }

    @Override
    public void commitSuccess(String resultUrl) {
        activity.modelUploaded = true;
        // Polling starts before the callback hears of the URL.
        activity.startPolling();
        this.activity.animateProgress(660, 66, 890);
        Log.e("TAG", "commitSuccess: url" + resultUrl);
        this.callback.onCallback(resultUrl, 1);
    }

    @Override
    public void onError() {
        this.activity.handleUploadError(5);
    }
}
