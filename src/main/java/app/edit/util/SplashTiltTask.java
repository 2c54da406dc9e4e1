package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * End of the tilt guide (step 3): if it is still the current guide, the vertical-scroll guide
 * (step 4) follows.
 */
public final class SplashTiltTask implements Runnable {
    public final EditServerActivity activity;
    public final long requestId;
    public final long delayMillis;

    public SplashTiltTask(EditServerActivity activity, long requestId, long delayMillis) {
        this.activity = activity;
        this.requestId = requestId;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.projectId) {
            new EditServerStartupRunnable(activity, 4, delayMillis).run();
        }
    }
}
