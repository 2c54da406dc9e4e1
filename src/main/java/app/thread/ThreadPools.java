/*
 * Builds fixed-size thread pools the first time SingletonHolder.INSTANCE is accessed. Pool sizes
 * come from the processor count, and every pool takes its threads from one PriorityThreadFactory.
 * ioExecutor is the pool kept as a field.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    /**
     * Twice the processor count. The constructor halves it again, so with 4 processors CPU_COUNT
     * is 8 and each pool gets 4 threads.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors() * 2;

    public final ThreadPoolExecutor ioExecutor;

    private ThreadPools() {
        final int POOL_SIZE = CPU_COUNT / 2;
        final PriorityThreadFactory fac = new PriorityThreadFactory(Thread.MAX_PRIORITY);

        final Handler mainHandler = new Handler(Looper.getMainLooper());

        // Core and maximum size are equal and the queue is unbounded, so the pool stays at
        // POOL_SIZE threads and extra tasks wait. The 60-second keep-alive does not apply to core
        // threads unless core timeout is enabled.
        ioExecutor = new ThreadPoolExecutor(
                POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), fac
        );
        ThreadPoolExecutor mainExecutor = new ThreadPoolExecutor(
                POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), fac
        );
        // A single worker with a priority queue; tasks that wait in its queue must arrive through
        // submit.
        ThreadPoolExecutor singleIOExecutor = new PriorityThreadPoolExecutor(
                1, 1,
                60L, TimeUnit.SECONDS, fac
        );
        ScheduledExecutorService scheduledExecutor = new ScheduledThreadPoolExecutor(1, fac);
    }

    public static class SingletonHolder {
        /**
         * The JVM initializes the holder class on its first access, so the pools are built once,
         * lazily and without explicit locking.
         */
        public static final ThreadPools INSTANCE = new ThreadPools();
    }
}
