/*
 * Buffers events on a scheduled executor and hands them to an EventStorage in batches. submit adds
 * an event to pending and persists, then either flushes once batchSize is reached or arms a single
 * delayed flush. start reloads saved events and registers the queue with the LifecycleFlusher.
 * flush moves the whole pending set into inFlight and calls storage.upload with an
 * UploadResultHandler, whose callbacks later remove the batch from inFlight and either persist it
 * or requeue it. The sets have no locks, and the code changes them only inside Runnables handed to
 * an executor.
 */
package app.metrics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class EventQueue<T> implements EventSink<T> {
  public final EventStorage<T> storage;
  public final ScheduledExecutorService executor;
  public final LifecycleFlusher lifecycle;

  /**
   * Pending count at which submit flushes immediately instead of waiting; the factories pass 10
   * and 1.
   */
  public final int batchSize;

  /**
   * Holds events not yet uploaded. persist saves this set together with inFlight, so events still
   * awaiting an upload result stay in the saved state.
   */
  public final LinkedHashSet<EventWrapper<T>> pending;
  /**
   * Holds the events passed to upload that have no result yet; they leave this set only through
   * the upload result tasks.
   */
  public final LinkedHashSet<EventWrapper<T>> inFlight;
  /**
   * Holds the armed delayed flush, or null when none is armed. submit schedules only when this is
   * null, so repeated submits share one timer.
   */
  public final AtomicReference<Future<?>> flushTask;

  /**
   * Public so LifecycleFlusher can run a flush on its executor when the tracked activity stops.
   */
  @VisibleForTesting
  public final Runnable flushRunnable =
      new Runnable() {
        @Override
        public void run() {
          flush();
        }
      };

  public EventQueue(
      EventStorage<T> storage,
      ScheduledExecutorService executor,
      LifecycleFlusher lifecycle,
      int batchSize) {
    this.storage = storage;
    this.executor = executor;
    this.batchSize = batchSize;
    this.lifecycle = lifecycle;

    this.pending = new LinkedHashSet<>();
    this.inFlight = new LinkedHashSet<>();
    this.flushTask = new AtomicReference<>();
  }

  // THREAD_ANY
  @Override
  @AnyThread
  public void submit(T event) {
    // All work runs on the executor, so callers on any thread return at once. Example with
    // batchSize 10: the first event arms a 30-second timer, events two to nine reuse it, and the
    // tenth flushes immediately, which cancels the timer.
    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            pending.add(new EventWrapper<>(event));
            // Saving before deciding whether to flush keeps the new event on disk even if no
            // upload is ever attempted.
            EventQueue.persist(EventQueue.this);
            if (pending.size() >= batchSize) {
              flush();
            } else if (flushTask.get() == null) {
              flushTask.set(
                  executor.schedule(
                      flushRunnable,
                      EventQueue.EventQueueConstants.DEFAULT_FLUSH_IN_MILLIS,
                      TimeUnit.MILLISECONDS));
            }
          }
        });
  }

  /**
   * Delays in milliseconds: 30 000 for the timer that submit arms, and 1 000 for the prompt flush
   * when start finds saved events.
   */
  public static final class EventQueueConstants {
    public static final long DEFAULT_FLUSH_IN_MILLIS = 30 * 1000;
    public static final long FLUSH_ASAP_MILLIS = 1000;
  }

  // THREAD_ANY
  @AnyThread
  public void start() {
    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            // A null or empty load means nothing was saved, so no flush is scheduled.
            List<EventWrapper<T>> persisted = storage.load();
            if (persisted == null || persisted.isEmpty()) {
              return;
            }

            pending.addAll(persisted);

            // Reloaded events are uploaded after about one second instead of waiting for new
            // submits.
            flushTask.set(
                executor.schedule(
                    flushRunnable,
                    EventQueueConstants.FLUSH_ASAP_MILLIS,
                    TimeUnit.MILLISECONDS));
          }
        });

    // LifecycleFlusher.queues is a plain ArrayList that lifecycle callbacks read on the main
    // thread. The add therefore happens on the main thread, and is posted there when start is
    // called from another thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.lifecycle.queues.add(this);
    } else {
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  lifecycle.queues.add(EventQueue.this);
                }
              });
    }
  }

  // THREAD_WORKER
  @VisibleForTesting
  @WorkerThread
  public void flush() {
    // Clearing flushTask first lets the next submit arm a fresh timer. cancel(false) does not
    // interrupt a flush already running, including this one when the timer started it.
    Future<?> f = flushTask.getAndSet(null);

    if (f != null) {
      f.cancel(false);
    }

    // Nothing to upload, for example when a lifecycle flush runs with no events queued.
    if (pending.isEmpty()) {
      return;
    }

    // The copy is the batch: it goes into inFlight and is kept by the UploadResultHandler, so the
    // same wrappers can later be removed or requeued.
    List<EventWrapper<T>> eventsCopy = new ArrayList<>(pending);
    pending.clear();
    inFlight.addAll(eventsCopy);

    EventStorage.UploadCallback callback = new UploadResultHandler(this, eventsCopy);

    // storage.upload receives the bare events, while the wrappers and their retry counts stay with
    // the queue.
    List<T> events = new ArrayList<>(eventsCopy.size());
    for (EventWrapper<T> wrapper : eventsCopy) {
      events.add(wrapper.event);
    }
    storage.upload(events, callback);
  }

  // Saves both the pending and the in-flight events.
  public static <T> void persist(EventQueue<T> eventQueue) {
    // The saved list holds pending events first and then in-flight events, each in insertion
    // order.
    List<EventWrapper<T>> events = new ArrayList<>(eventQueue.pending);
    events.addAll(eventQueue.inFlight);
    eventQueue.storage.save(events);
  }
}
