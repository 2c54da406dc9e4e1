package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

/**
 * UploadCallbackHandler
 *
 * Bridge callback that adapts the server upload result (ServerManager)
 * into EditServerUploadActivity and the outer CartoonCallback.
 *
 * Handled scenarios:
 *  - Successful upload → update activity state and pass the URL on
 *  - Failed upload → call activity.showError(4)
 */
public class UploadCallbackHandler implements ServerManager.UploadFileCallback {

    /** The upload activity driving progress + result state. */
    public final EditServerUploadActivity activity;

    /** External callback (CartoonCallback) passed by the caller. */
    public final CartoonCallback callback;

    public UploadCallbackHandler(EditServerUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Called when upload fails.
     */
    @Override
    public void onError() {
        // The external callback is not called on failure; only the activity is told.
        activity.showError(4);
    }

    /**
     * Called when upload completes successfully.
     *
     * Steps:
     *  1. Mark upload as done (uploaded = true)
     *  2. Call onUploaded()
     *  3. animateProgress(330, 100, 650)
     *  4. Return the uploaded file URL to the CartoonCallback listener
     */
    @Override
    public void uploadSuccess(String url) {
        // Mark upload complete
        activity.uploaded = true;

        // uploaded is set first, so it is already true when onUploaded runs.
        activity.finishUpload();

        // The callback receives the URL with 1 only after the activity state and progress
        // animation are updated.
        activity.setStepProgress(330, 100, 650);

        // Return upload result to external listener
        callback.onCallback(url, 1);
    }
}
