/*
 * Carries the queue and the exact wrapper batch from one flush to its upload result. complete and
 * requeue become tasks on the queue's executor, so the sets are never changed on the network
 * callback thread.
 */
package app.metrics;

import java.util.List;

public final class UploadResultHandler implements EventStorage.UploadCallback {
  public final EventQueue queue;
  public final List events;

  public UploadResultHandler(EventQueue queue, List events) {
    this.queue = queue;
    this.events = events;
  }

  public final void complete() {
    this.queue.executor.execute(new RemoveAndPersist(this));
  }

  public final void requeue() {
    this.queue.executor.execute(new RemoveAndRequeue(this));
  }
}
