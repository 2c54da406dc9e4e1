/*
 * Shared factory whose threads are named "Pre Event", so they can be told apart in thread dumps
 * and logs.
 */
package app.render.preview;

import java.util.concurrent.ThreadFactory;

public final class PreEventThreadFactory implements ThreadFactory {


    public static final PreEventThreadFactory FACTORY = new PreEventThreadFactory();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("Pre Event");
        return thread;
    }
}
