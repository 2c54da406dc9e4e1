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
        int i2 = this.progress;
        int i3 = this.durationA;
        int i4 = this.durationB;
        // Does nothing once the activity is finishing or destroyed, so no timer is started for a
        // dead screen.
        if (!hairLoadingActivity.isFinishing() && !hairLoadingActivity.isDestroyed()) {
            Timer timer = hairLoadingActivity.progressTimer;
            // Cancels any earlier timer first. A cancelled java.util.Timer cannot schedule again,
            // hence the fresh instance.
            if (timer != null) {
                timer.cancel();
            }
            hairLoadingActivity.progressTimer = new Timer();
            hairLoadingActivity.binding.progressView.setProgress(i2);
            hairLoadingActivity.binding.progressView.invalidate();
            // First tick runs at once, then every 1000 ms.
            hairLoadingActivity.progressTimer.schedule(new LoadingProgressTask(hairLoadingActivity, i3, i4), 0L, 1000L);
        }
    }

    public HairLoadingTimerRunnable(HairLoadingActivity hairLoadingActivity, int i2, int i3, int i4) {
        this.activity = hairLoadingActivity;
        this.progress = i2;
        this.durationA = i3;
        this.durationB = i4;
    }
}
