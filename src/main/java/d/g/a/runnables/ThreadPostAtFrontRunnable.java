/*
 * Runnable that, when run, calls postAtFront on the stored OHandlerThread with the stored what and
 * task. The call waits until this runnable itself is executed.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.OHandlerThread;

public final class ThreadPostAtFrontRunnable implements Runnable {
    public ThreadPostAtFrontRunnable(OHandlerThread handler, int what, Runnable task) {
        this.handler = handler;
        this.what = what;
        this.task = task;
    }

    public final OHandlerThread handler;
    public final int what;
    public final Runnable task;

    @Override
    public final void run() {
        this.handler.postAtFront(what, task);
    }
}
