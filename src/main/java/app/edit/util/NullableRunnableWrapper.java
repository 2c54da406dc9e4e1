/*
 * Wraps a runnable that may be null; running the wrapper with a null task does nothing.
 */
package app.edit.util;

public final class NullableRunnableWrapper implements Runnable {
    public final Runnable task;

    @Override
    public final void run() {
        if (task != null) {
            task.run();
        }
    }

    public NullableRunnableWrapper(Runnable runnable) {
        this.task = runnable;
    }
}
