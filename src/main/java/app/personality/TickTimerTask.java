/*
 * Timer tick for the upload screen: it posts StatusTextRunnable to the UI thread and counts ticks
 * in counter[0].
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.TimerTask;

public class TickTimerTask extends TimerTask {
    final public  EditPersonalityUploadActivity activity;
    public final int[] counter;

    public TickTimerTask(EditPersonalityUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        /*
         * 展示任务进度文案
         * */
        activity.runOnUiThread(new StatusTextRunnable(this));
        // The counter is a one-element array, so whoever created it shares the same cell and can
        // read the count, which grows by one per tick.
        counter[0]++;
    }
}
