/*
 * Timer task that moves the loading screen's progress bar forward by step on each run until it
 * reaches startProgress, cutting the last step short so the bar ends exactly at startProgress.
 */
package app.haircut.edit;

import android.widget.ProgressBar;

import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import java.util.TimerTask;

public class LoadingProgressTask extends TimerTask {
    public final HairLoadingActivity activity;
    public final int startProgress;
    public final int step;
    
    public LoadingProgressTask(final HairLoadingActivity activity, final int startProgress, final int step) {
        this.activity = activity;
        this.startProgress = startProgress;
        this.step = step;
    }
    
    @Override
    public void run() {
        // Once the bar equals startProgress, each later run returns without changing it.
        if (this.activity.binding.progressBar.getProgress() == this.startProgress) {
            return;
        }
        // Example: progress 90 plus step 20 is 110, which is more than a startProgress of 100, so
        // the bar is set to 100 instead.
        if (this.activity.binding.progressBar.getProgress() + this.step > this.startProgress) {
            this.activity.binding.progressBar.setProgress(this.startProgress);
        }
        else {
            final ProgressBar c = this.activity.binding.progressBar;
            c.setProgress(c.getProgress() + this.step);
        }
    }
}
