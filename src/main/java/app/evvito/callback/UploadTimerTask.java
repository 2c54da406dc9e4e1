/*
 * Timer task that, on each tick, posts a ProgressUpdateRunnable to the upload activity's UI thread
 * and then increments counter[0].
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import java.util.TimerTask;

/**
 * 上传页的文字计时器：每一轮把阶段文字和提示交给主线程（ProgressUpdateRunnable），计数加一。
 */
public class UploadTimerTask extends TimerTask {
    public final EvviToUploadActivity activity;
    /**
     * 共享的计数，counter[0] 决定轮到哪一条提示
     */
    public final int[] counter;

    public UploadTimerTask(EvviToUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ProgressUpdateRunnable(this, counter));
        // The runnable holds this same array, so by the time it runs on the UI thread it may
        // already see this increment.
        counter[0]++;
    }
}
