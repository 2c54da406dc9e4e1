package app.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads that lower their own priority to the stored nice value before running the task.
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final int nice;

    public PriorityThreadFactory(int nice) {
        // The requested value is ignored; threads always get nice value 10
        this.nice = 10;
    }

    @Override
    public Thread newThread(Runnable task) {
        // The wrapper sets the priority from inside the new thread, because setThreadPriority with
        // one argument affects the calling thread.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process.setThreadPriority(nice);
                } catch (Throwable ignored) {
                    // Doesn't matter when cannot change the nice value
                }
                task.run();
            }
        });
    }
}
