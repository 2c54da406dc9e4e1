/*
 * Saves the result image to the gallery, then runs a task on the main thread: ResultDelayTask
 * after a successful save or ResultRunnable after a failed one. The save itself runs on whichever
 * thread runs this task.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.manager.MediaManager;
import app.util.ThreadUtil;

public final class ShowResultTask implements Runnable {

    public final PersonalityResultActivity activity;

    public ShowResultTask(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean result = MediaManager.saveImageToGallery(activity, activity.resultImage);
        if (result) {
            ThreadUtil.runDelayedOnMain(new ResultDelayTask(activity), 0L);
        } else {
            activity.runOnUiThread(new ResultRunnable(activity));
        }
    }

}
