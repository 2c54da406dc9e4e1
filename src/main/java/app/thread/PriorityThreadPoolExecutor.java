/*
 * Thread pool whose work queue is a PriorityBlockingQueue. That queue needs Comparable elements,
 * so submit wraps each Runnable in a PriorityFutureTask before executing it. Every task compares
 * as equal.
 */
package app.thread;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        // The unbounded queue means threads beyond corePoolSize are not created, since queuing
        // never fails.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue<>(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // The wrapper gives the queue a Comparable element.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask(runnable);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }

    /**
     * The future's result is null, so get on it returns null once the task finishes.
     */
    public static final class PriorityFutureTask extends FutureTask<EmptyTask> implements Comparable {
        public final Runnable task;

        public PriorityFutureTask(Runnable task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(Object o) {
            // The cast throws unless every queued element is a PriorityFutureTask, so queued work
            // has to enter through submit.
            PriorityFutureTask another = (PriorityFutureTask) o;
            Objects.requireNonNull(task);
            Objects.requireNonNull(another.task);
            // Tasks define no ordering, so all tasks compare as equal
            return 0;
        }
    }
}
