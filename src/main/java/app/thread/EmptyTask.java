package app.thread;

/**
 * A runnable that does nothing.
 */
public class EmptyTask implements Runnable {
    @Override
    public void run() {

    }
}
