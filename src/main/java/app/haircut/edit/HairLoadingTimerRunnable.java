/*
 * Restarts the progress ticking on the hair loading screen. It cancels any earlier progressTimer,
 * shows the given progress, and schedules a LoadingProgressTask with durationA and durationB to
 * run at once and then every 1000 ms.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import java.util.Timer;

public final class HairLoadingTimerRunnable implements Runnable {
    public final HairLoadingActivity activity;
    public final int durationA;
    public final int durationB;
    public final int progress;

    @Override // java.lang.Runnable
    public final void run() {
        HairLoadingActivity hairLoadingActivity = this.activity;
        // Skipped when the activity is finishing or destroyed, so no new timer starts for a screen
        // that is going away.
        if (!hairLoadingActivity.isFinishing() && !hairLoadingActivity.isDestroyed()) {
            Timer timer = hairLoadingActivity.progressTimer;
            if (timer != null) {
                // A cancelled Timer cannot schedule again, so a new one replaces it; cancelling
                // first keeps two progress tasks from running side by side through this field.
                timer.cancel();
            }
            hairLoadingActivity.progressTimer = new Timer();
            hairLoadingActivity.binding.progressView.setProgress(progress);
            hairLoadingActivity.binding.progressView.invalidate();
            hairLoadingActivity.progressTimer.schedule(new LoadingProgressTask(hairLoadingActivity, durationA, durationB), 0L, 1000L);
        }
    }

    public HairLoadingTimerRunnable(HairLoadingActivity hairLoadingActivity, int progress, int durationA, int durationB) {
        this.activity = hairLoadingActivity;
        this.progress = progress;
        this.durationA = durationA;
        this.durationB = durationB;
    }
}
