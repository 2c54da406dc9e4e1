/*
 * Runnable that, when run, passes the stored task to the stored OHandlerThread's runTask.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.OHandlerThread;

public final class ThreadRunRunnable implements Runnable {
    public ThreadRunRunnable(OHandlerThread handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public final OHandlerThread handler;
    public final Runnable task;

    @Override
    public final void run() {
        this.handler.runTask(task);
    }
}
