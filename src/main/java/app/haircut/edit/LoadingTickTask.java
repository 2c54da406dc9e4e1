/*
 * Timer task that on each run posts a HairLoadingTextRunnable to the UI thread with the shared
 * started and done flags and the counter, then increments counter[0]. The one-element array lets
 * the same count be changed across runs and read by the posted runnables.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingTickTask extends TimerTask {
    public final HairLoadingActivity activity;
    public final AtomicBoolean started;
    public final int[] counter;
    public final AtomicBoolean done;
    
    public LoadingTickTask(final HairLoadingActivity activity, final AtomicBoolean started, final int[] counter, final AtomicBoolean done) {
        this.activity = activity;
        this.started = started;
        this.counter = counter;
        this.done = done;
    }
    
    @Override
    public void run() {
        activity.runOnUiThread(new HairLoadingTextRunnable(this, this.started, this.counter, this.done));
        ++counter[0];
    }
}
