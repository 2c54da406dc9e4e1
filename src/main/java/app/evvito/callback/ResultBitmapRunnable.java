/*
 * Saves the currently shown result with ImageUtils.saveToCache(..., 1) on the calling thread, then
 * posts a ResultSaveRunnable with the returned path to the UI thread. currentIndex must be a valid
 * index into results, or get throws IndexOutOfBoundsException.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.ImageUtils;

public final class ResultBitmapRunnable implements Runnable {
    public final EvviToResultActivity activity;

    @Override
    public final void run() {
        String imagePath = ImageUtils.saveToCache(activity.results.get(activity.currentIndex), 1);
        activity.runOnUiThread(new ResultSaveRunnable(activity, imagePath));
    }

    public ResultBitmapRunnable(EvviToResultActivity evviToResultActivity) {
        this.activity = evviToResultActivity;
    }
}
