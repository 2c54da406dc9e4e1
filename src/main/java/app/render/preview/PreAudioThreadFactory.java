/*
 * Shared factory whose threads are named "Pre Audio", so they can be told apart in thread dumps
 * and logs.
 */
package app.render.preview;

import java.util.concurrent.ThreadFactory;

public final class PreAudioThreadFactory implements ThreadFactory {
    public static final PreAudioThreadFactory FACTORY = new PreAudioThreadFactory();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("Pre Audio");
        return thread;
    }
}
