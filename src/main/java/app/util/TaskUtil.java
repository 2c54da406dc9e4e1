package app.util;

/**
 * Hands work to the shared background executor.
 */
public class TaskUtil {

    /** Runs the task later on ThreadUtil.executor, never on the calling thread. */
    public static void post(Runnable task) {
        ThreadUtil.executor.execute(task);
    }
}
