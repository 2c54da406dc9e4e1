/*
 * Runs runnables after a delay in milliseconds. They run either on a shared pool of seven
 * scheduled threads or on the main thread through one Handler on the main Looper.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(7);
    public static Handler mainHandler;


    public static void runDelayedInBackground(Runnable runnable, long cd) {
        executor.schedule(runnable, cd, TimeUnit.MILLISECONDS);
    }

    public static void runDelayedOnMain(Runnable runnable, long cd) {
        if (mainHandler == null) {
            // Created on first use. Binding it to Looper.getMainLooper lets callers on any thread
            // post to the main thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }

        mainHandler.postDelayed(runnable, cd);
    }

    /** Another name for runDelayedOnMain. */
    public static void runOnUiThread(Runnable runnable, long cd) {
        runDelayedOnMain(runnable, cd);
    }
}
