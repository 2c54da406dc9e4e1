/*
 * Saves the activity's image to the gallery once. The saved flag keeps the outcome, so a run after
 * a success does nothing, while a failed save is tried again on the next run.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.manager.MediaManager;

public final class ResultInitTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    public ResultInitTask(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public final void run() {
        if (!activity.saved) {
            activity.saved = MediaManager.saveImageToGallery(activity, activity.imagePath);
        }
    }
}
