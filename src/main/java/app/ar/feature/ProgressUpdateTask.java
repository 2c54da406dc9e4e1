/*
 * Advances ArLoadingActivity's progress bar during export. The first update cancels the loading
 * timer, sets the bar to 150 and marks exportProgressStarted, so this handover happens only once.
 * Every update then sets the bar to 150 plus 850 times progress, so 0.0 gives 150, 0.5 gives 575
 * and 1.0 gives 1000.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import java.util.Timer;

public final class ProgressUpdateTask implements Runnable {
    public final ExportResultListener host;
    public final float progress;

    public ProgressUpdateTask(ExportResultListener exportResultListener, float progress) {
        this.host = exportResultListener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ArLoadingActivity activity = host.activity;
        if (!activity.exportProgressStarted) {
            Timer timer = activity.loadingTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.binding.progressBar.setProgress(150);
            activity.exportProgressStarted = true;
        }
        host.activity.binding.progressBar.setProgress((int) (progress * 850.0F + 150.0F));
    }
}
