/*
 * Shared background executor plus a main-thread Handler; runOnMain runs the task inline when
 * already on the main thread and posts it otherwise.
 */
package base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池与主线程投递
 */
public class ThreadPoolUtil {

    /**
     * Cached pool: threads are created on demand and reused once idle.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 已在主线程时立即执行，否则投递到主线程 */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
