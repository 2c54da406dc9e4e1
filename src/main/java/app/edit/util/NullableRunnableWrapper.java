package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class NullableRunnableWrapper implements Runnable {
    public final Runnable task;

    /**
     * Runs the wrapped task if there is one; a null task does nothing.
     */
    @Override
    public final void run() {
        Runnable task = this.task;
        int requestCode = EditServerActivity.defaultIndex;
        if (task != null) {
            task.run();
        }
    }

    public NullableRunnableWrapper(Runnable runnable) {
        this.task = runnable;
    }
}
