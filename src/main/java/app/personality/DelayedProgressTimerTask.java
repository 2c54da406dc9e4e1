/*
 * Resets the upload screen's progress bar to a fixed value and starts a new one-second ticker from
 * there. It does nothing once the activity is finishing or destroyed, so a late post cannot touch
 * a dead view.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.Timer;

public final class DelayedProgressTimerTask implements Runnable {

    public final EditPersonalityUploadActivity activity;
    public final int progress;
    public final int minValue;
    public final int maxValue;

    public DelayedProgressTimerTask(EditPersonalityUploadActivity activity, int progress, int minValue, int maxValue) {
        this.activity = activity;
        this.progress = progress;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void run() {
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            // A cancelled Timer can never schedule again, so the old one is stopped and a new one
            // is created rather than reused. This also keeps a single ticker per activity.
            Timer timer = activity.progressTimer;
            if(timer != null) {
                timer.cancel();
            }

            activity.progressTimer = new Timer();
            activity.binding.progressView.setProgress(progress);
            activity.binding.progressView.invalidate();
            activity.progressTimer.schedule(new ProgressTimerTask(activity, minValue, maxValue), 0L, 1000L);
        }
    }
}
