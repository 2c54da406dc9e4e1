/*
 * Saves the result image currently shown, chosen by the activity's current index, to the gallery,
 * then sends a success or failure step to the main thread.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.manager.MediaManager;
import app.util.ThreadUtil;

public final class ResultCheckTask implements Runnable {

    public final EvviToResultActivity activity;

    public ResultCheckTask(EvviToResultActivity evviToResultActivity) {
        this.activity = evviToResultActivity;
    }

    @Override
    public final void run() {
        // The save runs on the calling thread; success is posted through ThreadUtil and failure
        // through runOnUiThread.
        if (MediaManager.saveImageToGallery(this.activity, this.activity.resultPaths.get(this.activity.currentIndex))) {
            ThreadUtil.runDelayedOnMain(new SaveSuccessTask(this.activity), 0L);
        } else {
            this.activity.runOnUiThread(new SaveFailTask(this.activity));
        }
    }
}
