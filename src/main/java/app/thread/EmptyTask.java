package app.thread;

/**
 * A runnable that does nothing. PriorityThreadPoolExecutor.submit casts every runnable to this
 * type.
 */
public class EmptyTask implements Runnable {
    @Override
    public void run() {

    }
}
