/*
 * Shows the preview bitmap and its matrix on the upload screen, then hands URL parsing to the
 * background executor. Nothing runs if the activity is already finishing or destroyed.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.util.ThreadUtil;

public final class BitmapSetRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    public BitmapSetRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.previewImage.setImageBitmap(activity.previewBitmap);
            activity.binding.previewImage.setImageMatrix(activity.previewMatrix);
            UrlParser urlParser = new UrlParser(activity);
            // Parsing starts only after the preview is set, and it runs off the calling thread.
            ThreadUtil.executor.execute(urlParser);
        }
    }
}
