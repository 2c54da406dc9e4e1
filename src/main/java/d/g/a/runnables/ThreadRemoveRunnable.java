/*
 * Runnable that, when run, calls remove on the stored OHandlerThread with the stored what and
 * task. The call is delayed until this runnable executes.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.OHandlerThread;

public final class ThreadRemoveRunnable implements Runnable {
    public ThreadRemoveRunnable(OHandlerThread handler, int what, Runnable task) {
        this.handler = handler;
        this.what = what;
        this.task = task;
    }

    public final OHandlerThread handler;
    public final int what;
    public final Runnable task;

    @Override
    public final void run() {
        this.handler.remove(what, task);
    }
}
