package app.filter.thread;

import android.util.Log;

/**
 * Runs a task posted to a GL thread; an exception from the task is logged instead of ending the
 * thread.
 */
public class RunnableWrapper implements Runnable {
    private static final String TAG = "RunnableWrapper";
    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "task failed", e);
        }
    }
}
