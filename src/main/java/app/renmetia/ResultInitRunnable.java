/*
 * Saves the result image to the gallery unless an earlier run succeeded, then hands control to
 * ResultDelayedRunnable on the UI thread.
 */
package app.renmetia;

import app.manager.MediaManager;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultInitRunnable implements Runnable {

    public final RenmeTiaResultActivity activity;

    public ResultInitRunnable(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public final void run() {
        // savedToGallery keeps the last save result, so a successful save is not repeated, while a
        // failed one is tried again on the next run.
        if (!activity.savedToGallery) {
            activity.savedToGallery = MediaManager.saveImageToGallery(activity, activity.resultPath);
        }
        activity.runOnUiThread(new ResultDelayedRunnable(activity));
    }
}
