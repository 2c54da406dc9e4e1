/*
 * Runnable that, when run, calls postDelayed on the stored OHandlerThread with the stored what,
 * task and delayMillis. The call happens only when this runnable is executed.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.OHandlerThread;

public final class ThreadPostDelayedRunnable implements Runnable {
    public ThreadPostDelayedRunnable(OHandlerThread handler, int what, Runnable task, long delayMillis) {
        this.handler = handler;
        this.what = what;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public final OHandlerThread handler;
    public final int what;
    public final Runnable task;
    public final long delayMillis;

    @Override
    public final void run() {
        this.handler.postDelayed(what, task, delayMillis);
    }
}
