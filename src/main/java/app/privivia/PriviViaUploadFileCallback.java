/*
 * Bridges ServerManager's upload result to the upload screen. An error reports failure code 4. On
 * success it sets the uploading flag, restarts the progress timer with values 330, 100 and 650,
 * and passes the server string to the callback with code 1.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

public class PriviViaUploadFileCallback implements ServerManager.UploadFileCallback {

    public final PriviViaUploadActivity activity;
    public final CartoonCallback callback;

    public PriviViaUploadFileCallback(PriviViaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError() {
        activity.handleFailure(4);
    }

    @Override
    public void uploadSuccess(String s) {
        activity.isUploading = true;
        activity.startProgressTimer();
        activity.postProgress(330, 100, 650);
        // The callback runs last, after the flag and timer updates, so it sees isUploading already
        // true.
        callback.onCallback(s, 1);
    }
}
