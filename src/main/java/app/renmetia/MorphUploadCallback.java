/*
 * Second step of a two-photo upload: when the real photo reports state 1, it is marked uploaded
 * and the model photo is uploaded next. That upload gets a ModelUploadCallback carrying the first
 * photo's id and the original callback. Any other state ends the chain here, and the callback is
 * never called.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class MorphUploadCallback implements FaceMorphUploadActivity.UploadCallback {

    public final FaceMorphUploadActivity activity;
    public final ABServerTask task;
    public final FaceMorphUploadActivity.UploadCallback callback;

    public MorphUploadCallback(FaceMorphUploadActivity activity, ABServerTask task, FaceMorphUploadActivity.UploadCallback callback) {
        this.activity = activity;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onUploaded(String photoId, String alignUrl, int state) {
        if (state == 1) {
            task.realPhoto.isUploaded = true;
            activity.uploadPhoto(task.modelPhoto, new ModelUploadCallback(activity, task, callback, photoId));
        }

    }

}
