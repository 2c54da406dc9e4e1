package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.ImageUtils;

/**
 * Background step that caches the selected result bitmap, then switches to the UI thread to save
 * and share the cached path.
 */
public final class ResultBitmapRunnable implements Runnable {
    public final EvviToResultActivity activity;

    @Override
    public final void run() {
        EvviToResultActivity evviToResultActivity = this.activity;
        String imagePath = ImageUtils.saveToCache(evviToResultActivity.results.get(evviToResultActivity.currentIndex), 1);
        evviToResultActivity.runOnUiThread(new ResultSaveRunnable(evviToResultActivity, imagePath));
    }

    public ResultBitmapRunnable(EvviToResultActivity evviToResultActivity) {
        this.activity = evviToResultActivity;
    }
}
