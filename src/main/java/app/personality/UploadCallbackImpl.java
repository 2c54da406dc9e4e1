/*
 * Wraps an upload callback for the model photo. It marks both the photo and the activity as
 * uploaded, then passes the result on to the wrapped callback.
 */
package app.personality;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class UploadCallbackImpl implements EditPersonalityUploadActivity.UploadCallback {

    public final EditPersonalityUploadActivity activity;
    public final ABServerTask photo;
    public final EditPersonalityUploadActivity.UploadCallback callback;
    public final String path;

    public UploadCallbackImpl(EditPersonalityUploadActivity activity, ABServerTask photo, EditPersonalityUploadActivity.UploadCallback callback, String path) {
        this.activity = activity;
        this.photo = photo;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void onUploaded(String uploadedPath, String url, int status) {
        photo.modelPhoto.isUploaded = true;
        activity.modelUploaded = true;
        // The forwarded path is the one given at construction, not uploadedPath, and the status is
        // always 1; only url passes through unchanged.
        callback.onUploaded(path, url, 1);
    }
}
