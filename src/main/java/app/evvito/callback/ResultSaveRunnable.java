/*
 * Copies the result image at path into the gallery the first time, then shows loading and shares
 * the image with a ResultPermissionCallback.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.FileUtils;
import app.util.ImageUtils;

public final class ResultSaveRunnable implements Runnable {
    public final EvviToResultActivity activity;
    public final String path;

    @Override
    public final void run() {
        // The saved flag makes later shares from the same activity skip the gallery copy; the flag
        // is set right after the call whatever it returns.
        if (!activity.saved) {
            // The gallery file is named with the current time in milliseconds plus ".jpg", and the
            // call passes false as its last argument.
            FileUtils.saveToGallery(activity, path, FileUtils.getGalleryDir(), System.currentTimeMillis() + ".jpg", false);
            activity.saved = true;
        }
        activity.showLoading();
        ImageUtils.shareImage(activity, path, false, new ResultPermissionCallback(activity));
    }

    public ResultSaveRunnable(EvviToResultActivity evviToResultActivity, String imagePath) {
        this.activity = evviToResultActivity;
        this.path = imagePath;
    }
}
