/*
 * Shows the activity's currentBitmap in the result image view and records the index as
 * currentIndex, but only while the activity is neither finishing nor destroyed.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

public final class ResultImageApplyRunnable implements Runnable {
    public final EvviToResultActivity activity;
    public final int index;

    @Override
    public final void run() {
        EvviToResultActivity evviToResultActivity = this.activity;
        if (!evviToResultActivity.isFinishing() && !evviToResultActivity.isDestroyed()) {
            // The bitmap is read from the activity when this runs, not captured earlier, so
            // whatever currentBitmap holds at that moment is shown.
            evviToResultActivity.binding.resultImage.setImageBitmap(evviToResultActivity.currentBitmap);
            // The index changes only together with the image, so a dead activity keeps its old
            // index.
            evviToResultActivity.currentIndex = index;
        }
    }

    public ResultImageApplyRunnable(EvviToResultActivity evviToResultActivity, int index) {
        this.activity = evviToResultActivity;
        this.index = index;
    }
}
